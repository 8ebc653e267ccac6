/*
 * Wraps a reply for a single notice, where Gson fills the Autenticacion status and the Aviso
 * object that getAvisoDetalle returns unchanged as the domain AvisoDetalle.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import mx.com.zenlezo.domain.AvisoDetalle;

public class AvisoDetalleDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Aviso")
    private AvisoDetalle aviso;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public AvisoDetalle getAvisoDetalle() {

        return aviso;
    }
}
