/*
 * Currency record that Gson fills from the JSON keys Clave, Nombre, Singular, Plural, Simbolo and
 * IsDefault, with setters for building one by hand; only clave and isDefault can be read back.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import mx.com.zenlezo.ui.annotation.TextMethod;

public class Moneda {
    @SerializedName("Clave")
    private String clave;
    @SerializedName("Nombre")
    private String nombre;
    @SerializedName("Singular")
    private String singular;
    @SerializedName("Plural")
    private String plural;
    @SerializedName("Simbolo")
    private String simbolo;
    /**
     * The flag is kept as the JSON text and is not parsed into a boolean.
     */
    @SerializedName("IsDefault")
    private String isDefault;

    /**
     * Gson uses this no-argument constructor and then writes the fields directly, without going
     * through the setters.
     */
    public Moneda() {
    }

    @TextMethod
    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setSingular(String singular) {
        this.singular = singular;
    }

    public void setPlural(String plural) {
        this.plural = plural;
    }

    public void setSimbolo(String simbolo) {
        this.simbolo = simbolo;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
