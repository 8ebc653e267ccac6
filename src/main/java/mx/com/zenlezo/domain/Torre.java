/*
 * A torre identified only by its torreID, read by Gson. The same getter is marked as both
 * @IdMethod and @TextMethod.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import mx.com.zenlezo.ui.annotation.IdMethod;
import mx.com.zenlezo.ui.annotation.TextMethod;

public class Torre {

    @SerializedName("TorreID")
    private String torreID;

    @IdMethod
    @TextMethod
    public String getTorreID() {
        return torreID;
    }

    public Torre() {}

    public Torre(String torreID) {
        this.torreID = torreID;
    }

    public static Torre todos(){
        return new Torre("TODOS");
    }
}
