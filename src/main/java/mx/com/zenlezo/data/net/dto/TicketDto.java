/*
 * Decodes a reply listing Ticket objects under LTickets with the Autenticacion status;
 * TicketMensajesDto reads the same key as TicketMensaje entries instead.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Ticket;

public class TicketDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("LTickets")
    private ArrayList<Ticket> tickets;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<Ticket> getTickets() {

        return tickets;
    }

}
