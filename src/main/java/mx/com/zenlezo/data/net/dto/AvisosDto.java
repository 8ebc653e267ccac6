/*
 * Decodes a notices reply that pairs the Autenticacion status with the LAvisos array of Avisos;
 * either getter returns null when its key is absent.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Avisos;

public class AvisosDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("LAvisos")
    private ArrayList<Avisos> avisos;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<Avisos> getAvisos() {

        return avisos;
    }
}
