/*
 * Gson fills these private fields by reflection from the JSON keys Autenticacion and VisitanteID;
 * an absent key leaves its field null.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

public class VisitantesFrecuentesEditarDto {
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
