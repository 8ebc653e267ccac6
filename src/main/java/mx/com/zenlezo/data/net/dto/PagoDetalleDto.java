/*
 * Decodes a reply whose LAbonos array maps to PagoDetalle entries, exposed through getPagoDetalle
 * alongside the Autenticacion status; a missing array makes the getter return null.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.PagoDetalle;

public class PagoDetalleDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("LAbonos")
    private ArrayList<PagoDetalle> pagoDetalle;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<PagoDetalle> getPagoDetalle() {

        return pagoDetalle;
    }
}
