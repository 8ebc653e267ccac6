/*
 * Same shape as the edit and registration DTOs: Gson reads Autenticacion and VisitanteID into
 * these fields, leaving null for any missing key.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

public class VisitantesFrecuentesEliminarDto {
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
