/*
 * Describes one bookable shift of a common area: weekday number, shift number, start and end times
 * as strings, cost reason, cost and currency, all filled by Gson. AreasComunes.getTurnos(int)
 * compares nDiaSemana with == to pick the shifts of one day.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import mx.com.zenlezo.ui.annotation.TextMethod;

public class AreaComunTurno {

    @SerializedName("NDiaSemana")
    private int nDiaSemana;
    @SerializedName("NTurno")
    private int nTurno;
    @SerializedName("HoraInicio")
    private String horaInicio;
    @SerializedName("HoraTermino")
    private String horaTermino;
    @SerializedName("CausaCosto")
    private String causaCosto;
    @SerializedName("Costo")
    private double costo;
    @SerializedName("Moneda")
    private String moneda;

    public AreaComunTurno() {

    }

    public int getnDiaSemana() {
        return nDiaSemana;
    }

    public int getnTurno() {
        return nTurno;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    public String getHoraTermino() {
        return horaTermino;
    }

    public String getCausaCosto() {
        return causaCosto;
    }

    public double getCosto() {
        return costo;
    }

    public String getMoneda() {
        return moneda;
    }

    /**
     * Joins the two times with " - ", so "09:00" and "10:30" give "09:00 - 10:30". A missing time
     * prints as "null".
     */
    @TextMethod
    public String getHorarioTurno() {
        return String.format("%s - %s", getHoraInicio(), getHoraTermino());
    }

}
