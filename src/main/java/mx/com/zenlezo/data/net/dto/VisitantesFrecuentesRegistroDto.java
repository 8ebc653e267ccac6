/*
 * Deserialized by Gson from an object with Autenticacion and VisitanteID; the ID stays a String as
 * received, with no parsing or validation here.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

public class VisitantesFrecuentesRegistroDto {
    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;
    @SerializedName("VisitanteID")
    private String visitanteID;

    public AutenticacionDto getAutenticacion() {
        return autenticacion;
    }

    public String getvisitanteID() {
        return visitanteID;
    }
}
