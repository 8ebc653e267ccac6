/*
 * Holds the Autenticacion status and a string under the lowercase key respuesta, unlike the
 * Respuesta key in TokenDto. Unlike the other DTOs, it also has setters, so callers can fill or
 * change it after parsing.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

public class ResultadoFotoDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("respuesta")
    private String respuesta;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public void setAutenticacion(AutenticacionDto autenticacion) {

        this.autenticacion = autenticacion;
    }

    public String getRespuesta() {

        return respuesta;
    }

    public void setRespuesta(String respuesta) {

        this.respuesta = respuesta;
    }
}
