/*
 * Decodes a payments reply into the Autenticacion status and the LPagos array of domain Pago
 * objects, both returned as Gson parsed them and null when absent.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Pago;

public class PagosDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("LPagos")
    private ArrayList<Pago> pagos;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public ArrayList<Pago> getPagos() {

        return pagos;
    }
}
