/*
 * Kind of fee with a key, a name and a month count read from JSON. obtenerNaturaleza looks one up
 * by name among those stored for the user in UserPreferences, and todas supplies a catch-all
 * option.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Getter;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.ui.annotation.TextMethod;

@Getter
public class Naturaleza {
    @SerializedName("Clave")
    private String clave;
    @SerializedName("Nombre")
    private String nombre;
    @SerializedName("NMeses")
    private int nMeses;

    public Naturaleza() {
    }

    public Naturaleza(String clave, String nombre) {
        this.clave = clave;
        this.nombre = nombre;
    }

    @TextMethod
    public String getNombre() {
        return nombre;
    }

    public int getnMeses() {
        return nMeses;
    }

    /**
     * New option with clave "*" and nombre "Todas", built fresh on each call.
     */
    public static Naturaleza todas() {
        return new Naturaleza("*", "Todas");
    }

    /**
     * Compares names after trimming and upper-casing both sides, so " abc" finds "ABC", and the
     * first match wins. With no match it returns a new empty Naturaleza whose fields are null or
     * 0, never null itself. Neither nombre nor any stored name may be null.
     */
    public static Naturaleza obtenerNaturaleza(String nombre) {
        ArrayList<Naturaleza> naturalezas = UserPreferences.getUsuario().getNaturalezas();

        Naturaleza naturaleza = new Naturaleza();
        for (Naturaleza item : naturalezas) {
            if (nombre.trim().toUpperCase().equals(item.getNombre().trim().toUpperCase())) {
                naturaleza = item;
                break;
            }
        }

        return naturaleza;
    }
}
