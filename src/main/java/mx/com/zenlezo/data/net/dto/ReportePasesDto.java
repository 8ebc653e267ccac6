/*
 * Decodes a report reply whose Movimientos array maps to ReportePase entries, exposed by
 * getMovimientos, plus the Autenticacion status; an absent array makes the getter return null.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.ReportePase;

public class ReportePasesDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Movimientos")
    private ArrayList<ReportePase> movimientos;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<ReportePase> getMovimientos() {

        return movimientos;
    }
}
