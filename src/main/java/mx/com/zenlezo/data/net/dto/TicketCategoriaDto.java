/*
 * Decodes a reply listing TicketCategoria entries beside the Autenticacion status, read from the
 * LClases key, the same key AvisosClaseDto maps to AvisoClase objects.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.TicketCategoria;

public class TicketCategoriaDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("LClases")
    private ArrayList<TicketCategoria> categorias;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<TicketCategoria> getCategorias() {

        return categorias;
    }
}
