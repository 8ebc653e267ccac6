/*
 * Decodes a reply listing Depto entries under the Lista key beside the Autenticacion status; other
 * DTOs here reuse the Lista key with different element types.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Depto;

public class DeptosDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Lista")
    private ArrayList<Depto> deptos;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<Depto> getDeptos() {

        return deptos;
    }
}
