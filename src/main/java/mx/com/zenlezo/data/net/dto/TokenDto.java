/*
 * Holds a reply made of the Autenticacion status and a Respuesta string, which getRespuesta
 * returns unparsed.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

public class TokenDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Respuesta")
    private String respuesta;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public String getRespuesta() {

        return respuesta;
    }
}
