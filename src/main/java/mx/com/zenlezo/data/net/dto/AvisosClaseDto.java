/*
 * Decodes a reply listing notice classes, made of the status block and the LClases array mapped to
 * AvisoClase; a missing LClases key makes getClases return null.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.AvisoClase;

public class AvisosClaseDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("LClases")
    private ArrayList<AvisoClase> clases;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<AvisoClase> getClases() {

        return clases;
    }
}
