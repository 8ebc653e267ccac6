/*
 * Decodes a reply listing Reglamentos entries under the LReglamentos key together with the
 * Autenticacion status; each getter returns what Gson parsed, or null for an absent key.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Reglamentos;

public class ReglamentosDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("LReglamentos")
    private ArrayList<Reglamentos> reglamentos;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<Reglamentos> getReglamentos() {

        return reglamentos;
    }
}
