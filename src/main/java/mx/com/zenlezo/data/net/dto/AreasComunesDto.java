/*
 * Holds a server reply decoded by Gson: the Autenticacion status block plus the Areas array, each
 * entry mapped directly to the domain AreasComunes type, or null when absent.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.AreasComunes;

public class AreasComunesDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Areas")
    private ArrayList<AreasComunes> areasComunes;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<AreasComunes> getAreasComunes() {

        return areasComunes;
    }
}
