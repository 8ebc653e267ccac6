/*
 * Holds a reply whose payload is a single Resultado string beside the Autenticacion status; the
 * string is passed through without parsing.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

public class CalReservacionDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Resultado")
    private String resultado;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public String getResultado() {

        return resultado;
    }
}
