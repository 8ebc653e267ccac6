/*
 * Seven day flags of a frequent visitor, Monday to Sunday, read by Gson from the keys Lunes
 * through Domingo. It has only getters, so its values come only from JSON.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

public class VisitanteFrecuenteDias {
    /**
     * A key that is absent from the JSON leaves its flag false, the default for a boolean field.
     */
    @SerializedName("Lunes")
    private boolean lunes;
    @SerializedName("Martes")
    private boolean martes;
    @SerializedName("Miercoles")
    private boolean miercoles;
    @SerializedName("Jueves")
    private boolean jueves;
    @SerializedName("Viernes")
    private boolean viernes;
    @SerializedName("Sabado")
    private boolean sabado;
    @SerializedName("Domingo")
    private boolean domingo;

    public boolean isLunes() {
        return lunes;
    }

    public boolean isMartes() {
        return martes;
    }

    public boolean isMiercoles() {
        return miercoles;
    }

    public boolean isJueves() {
        return jueves;
    }

    public boolean isViernes() {
        return viernes;
    }

    public boolean isSabado() {
        return sabado;
    }

    public boolean isDomingo() {
        return domingo;
    }
}
