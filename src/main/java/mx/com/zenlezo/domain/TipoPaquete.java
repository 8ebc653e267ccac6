package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import mx.com.zenlezo.ui.annotation.IdMethod;
import mx.com.zenlezo.ui.annotation.TextMethod;

public class TipoPaquete extends Base{

    @SerializedName("TipoPak")
    private String tipoPak;
    @SerializedName("Nombre")
    private String nombre;

    public TipoPaquete(){}

    public TipoPaquete(String tipoPak, String nombre) {
        this.tipoPak = tipoPak;
        this.nombre = nombre;
    }

    @IdMethod
    public String getTipoPak() {
        return tipoPak;
    }

    @TextMethod
    public String getNombre() {
        return nombre;
    }

    /**
     * Local entry for all package types. Its id is "*" as in the other catalogs, and its name is
     * in capitals.
     */
    public static TipoPaquete todos(){
        return new TipoPaquete("*", "TODOS");
    }
}
