/*
 * Holds a reply made of the Autenticacion status and a Resultado string, which getResultado
 * returns unparsed; it has the same shape as CalReservacionDto.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

public class LangUpdateDto {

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
