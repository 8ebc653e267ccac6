/*
 * Holds a reply with the status block plus TicketID and RespuestaID, both kept as strings rather
 * than numbers and returned as parsed.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

public class TicketUpdateDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("TicketID")
    private String ticketID;

    @SerializedName("RespuestaID")
    private String respuestaID;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public String getTicketID() {

        return ticketID;
    }

    public String getRespuestaID() {

        return respuestaID;
    }
}
