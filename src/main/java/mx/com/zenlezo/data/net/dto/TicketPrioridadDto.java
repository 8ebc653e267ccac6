/*
 * Decodes a reply listing TicketPrioridad entries under the LPrioridades key with the
 * Autenticacion status; getPrioridades returns the parsed list itself, or null if the key is
 * absent.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.TicketPrioridad;

public class TicketPrioridadDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("LPrioridades")
    private ArrayList<TicketPrioridad> prioridades;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<TicketPrioridad> getPrioridades() {

        return prioridades;
    }
}
