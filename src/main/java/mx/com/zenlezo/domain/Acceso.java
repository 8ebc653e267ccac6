package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.ui.annotation.TextMethod;

public class Acceso {

    @SerializedName("CondoID")
    private String condoID;
    @SerializedName("TorreID")
    private String torreID;
    @SerializedName("DeptoID")
    private String deptoID;
    @SerializedName("UserLevel")
    private String userLevel;
    @SerializedName("Activo")
    private String activo;
    @SerializedName("Lang")
    private String lang;

    /**
     * Leaves userLevel, activo and lang null.
     */
    public Acceso(String condoID, String torreID, String deptoID) {
        this.condoID = condoID;
        this.torreID = torreID;
        this.deptoID = deptoID;
    }

    public Acceso() {

    }

    @TextMethod
    public String getCondoID() {
        return condoID;
    }

    public String getTorreID() {
        return torreID;
    }

    public String getDeptoID() {
        return deptoID;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getActivo() {
        return activo;
    }

    public String getLang() {
        return lang;
    }

    /**
     * Builds an entry for the stored user's condominium with "*" for tower and department. Auris
     * treats a tower ID of "*" as having no Auris data. This needs a saved session, because
     * otherwise getCondominio returns null and the chained call throws NullPointerException.
     */
    public static Acceso todos() {
        return new Acceso(
                UserPreferences.getCondominio().getCondoID(),
                "*",
                "*");
    }

    /**
     * Null fields print as the text null inside the quotes, for example lang='null'.
     */
    @Override
    public String toString() {
        return "Acceso{" +
                "condoID='" + condoID + '\'' +
                ", torreID='" + torreID + '\'' +
                ", deptoID='" + deptoID + '\'' +
                ", userLevel='" + userLevel + '\'' +
                ", activo='" + activo + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
