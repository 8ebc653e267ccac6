/*
 * Holds a reply carrying one Reservacion under the short key Rsv, read through getReserva beside
 * the Autenticacion status; the field name is the same as its type name.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import mx.com.zenlezo.domain.Reservacion;

public class ReservacionRegistroDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Rsv")
    private Reservacion Reservacion;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public Reservacion getReserva() {

        return Reservacion;
    }
}
