/*
 * Holds a reply with a single Pase object under the Pase key and the Autenticacion status, both
 * handed out as parsed.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import mx.com.zenlezo.domain.Pase;

public class PaseDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Pase")
    private Pase pase;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public Pase getPase() {

        return pase;
    }
}
