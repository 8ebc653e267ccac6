/*
 * Holds a Gson-mapped JSON object: an authentication block under Autenticacion and a list of
 * VisitantesFrecuentes under Lista.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.VisitantesFrecuentes;

public class VisitantesFrecuentesDto {
    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;
    @SerializedName("Lista")
    private ArrayList<VisitantesFrecuentes> visitantes;

    public AutenticacionDto getAutenticacion() {
        return autenticacion;
    }

    /**
     * Returns the parsed list itself, or null when Lista was absent from the JSON.
     */
    public ArrayList<VisitantesFrecuentes> getVFrecuentes() {
        return visitantes;
    }
}
