/*
 * Decodes a fees reply into the Autenticacion status and the Cuotas array of domain Cuota objects;
 * a missing array makes getCuotas return null.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Cuota;

public class CuotasDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Cuotas")
    private ArrayList<Cuota> cuotas;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<Cuota> getCuotas() {

        return cuotas;
    }
}
