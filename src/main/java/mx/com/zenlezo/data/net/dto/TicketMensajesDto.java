/*
 * Decodes a ticket's message thread: the status block, the LTickets array mapped to TicketMensaje,
 * and two flags, WhoCanClose and EstaCerrado, passed through raw.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.TicketMensaje;

public class TicketMensajesDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    /**
     * Both flags stay strings exactly as sent, so callers compare text rather than booleans.
     */
    @SerializedName("WhoCanClose")
    private String whoCanClose;

    @SerializedName("EstaCerrado")
    private String estaCerrado;

    @SerializedName("LTickets")
    private ArrayList<TicketMensaje> detallesTicket;


    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<TicketMensaje> getDetallesTicket() {

        return detallesTicket;
    }

    public String getWhoCanClose() {

        return whoCanClose;
    }

    public String getEstaCerrado() {

        return estaCerrado;
    }
}
