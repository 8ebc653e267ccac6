/*
 * Holds a single secureURL value read by Gson from the SecureURL key.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

public class UbicacionCondominio {

    @SerializedName("SecureURL")
    private String secureURL;

    public String getSecureURL() {
        return secureURL;
    }
}
