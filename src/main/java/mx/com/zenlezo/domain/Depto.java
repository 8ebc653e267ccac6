/*
 * A unit in a tower, read from JSON, whose id and label are exposed to UI code through the
 * @IdMethod and @TextMethod accessors.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import mx.com.zenlezo.ui.annotation.IdMethod;
import mx.com.zenlezo.ui.annotation.TextMethod;

@Getter
public class Depto {
    @SerializedName("TorreID")
    private String torreID;
    @SerializedName("DeptoID")
    private String deptoID;
    @SerializedName("Habitante")
    private String habitante;

    public Depto(String deptoID) {
        this.deptoID = deptoID;
    }

    public Depto() {
    }

    @IdMethod
    public String getDeptoID() {
        return deptoID;
    }

    @TextMethod
    public String getText() {
        // deptoID "101" with habitante "H1" gives "101  -  H1". A null or empty habitante leaves
        // "101 " with a trailing space.
        return String.format("%s %s", deptoID,
                (habitante != null && !habitante.equals("")) ? " -  " + habitante : "");
    }

    public static Depto todos() {
        return new Depto("TODOS");
    }
}
