/*
 * Gson-mapped JSON object whose Lista key carries VisitantesRelaciones entries next to the
 * Autenticacion block.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.VisitantesRelaciones;

public class VisitantesRelacionesDto {
    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;
    @SerializedName("Lista")
    private ArrayList<VisitantesRelaciones> relaciones;

    public AutenticacionDto getAutenticacion() {
        return autenticacion;
    }

    /**
     * Returns the list reference itself, so caller edits show here; null if Lista was missing.
     */
    public ArrayList<VisitantesRelaciones> getRelaciones() {
        return relaciones;
    }
}
