/*
 * Holds a reply whose Recibo payload is raw bytes decoded by Gson; getRecibo returns the stored
 * array itself, and the status block sits alongside it.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

public class ReciboDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Recibo")
    private byte[] recibo;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public byte[] getRecibo() {

        return recibo;
    }
}
