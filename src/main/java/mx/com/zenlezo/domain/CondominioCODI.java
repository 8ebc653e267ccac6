/*
 * Holds a single Status string that Gson maps from the "Status" key.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

public class CondominioCODI {

    @SerializedName("Status")
    private String status;

    public String getStatus() {
        return status;
    }
}
