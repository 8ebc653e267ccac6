/*
 * Carries the error status block that the reply DTOs in this package embed under the Autenticacion
 * key.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Clase para el tratamiento de errores automaticos
 */

public class AutenticacionDto {

    /**
     * Read from NError and left at 0 when the key is absent, since Gson keeps primitive defaults.
     */
    @SerializedName("NError")
    private int nError;

    @SerializedName("DescError")
    private String descError;

    public int getnError() {

        return nError;
    }

    public String getDescError() {

        return descError;
    }
}
