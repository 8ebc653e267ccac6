/*
 * Adds the Autenticacion status to Saldos, and Gson fills the inherited Saldos fields from the
 * same JSON object.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import mx.com.zenlezo.domain.Saldos;

public class SaldosDto extends Saldos {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }
}
