/*
 * Decodes a reply listing Torre entries under the Lista key together with the Autenticacion
 * status; getTorres returns the parsed list, or null when it is absent.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Torre;

public class TorresDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Lista")
    private ArrayList<Torre> torres;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<Torre> getTorres() {

        return torres;
    }
}
