/*
 * Holds a reply of the status block plus a Resultado string; the field keeps that capitalised name
 * and is read through getCancelacion rather than a getResultado.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

public class ReservacionCancelacionDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Resultado")
    private String Resultado;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public String getCancelacion() {

        return Resultado;
    }
}
