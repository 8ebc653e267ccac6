/*
 * Decodes a reply listing TipoPaquete entries under the Lista key with the Autenticacion status;
 * getLista returns the parsed list, or null when it is absent.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.TipoPaquete;

public class TiposPaquetesDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Lista")
    private ArrayList<TipoPaquete> lista;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<TipoPaquete> getLista() {

        return lista;
    }
}
