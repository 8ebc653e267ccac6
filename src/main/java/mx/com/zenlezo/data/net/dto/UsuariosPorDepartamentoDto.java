/*
 * Decodes a reply listing UsuarioDepto entries under the Lista key together with the Autenticacion
 * status; getLista returns the list Gson built, or null if it is absent.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.UsuarioDepto;

public class UsuariosPorDepartamentoDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Lista")
    private ArrayList<UsuarioDepto> lista;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<UsuarioDepto> getLista() {

        return lista;
    }
}
