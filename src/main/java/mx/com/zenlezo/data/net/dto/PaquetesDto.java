/*
 * Decodes a reply listing Paquete objects under the Lista key beside the Autenticacion status;
 * getLista returns the parsed list itself, or null when the key is absent.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Paquete;

public class PaquetesDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Lista")
    private ArrayList<Paquete> lista;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<Paquete> getLista() {

        return lista;
    }
}
