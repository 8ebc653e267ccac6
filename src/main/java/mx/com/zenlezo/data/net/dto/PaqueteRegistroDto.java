/*
 * Holds a reply carrying one Paquete object under the Paquete key together with the Autenticacion
 * status, both returned without change.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import mx.com.zenlezo.domain.Paquete;

public class PaqueteRegistroDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Paquete")
    private Paquete paquete;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public Paquete getPaquete() {

        return paquete;
    }
}
