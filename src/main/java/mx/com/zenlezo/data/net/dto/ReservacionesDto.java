/*
 * Decodes a reply listing Reservacion objects under the Lista key along with the Autenticacion
 * status; getReservaciones returns the parsed list itself, or null when it is absent.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Reservacion;

public class ReservacionesDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Lista")
    private ArrayList<Reservacion> reservaciones;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<Reservacion> getReservaciones() {

        return reservaciones;
    }
}
