/*
 * A fee type made of a clave and a display nombre, read by Gson and passed between Android
 * components as a Parcelable. The CLAVE constants list the fee codes the app refers to. The
 * constructors allow code-only, code-and-name, or parcel-based creation, and todas builds a "*"
 * entry labelled "Todas".
 */
package mx.com.zenlezo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zenlezo.ui.annotation.TextMethod;

public class TipoCuota implements Parcelable{

    /**
     * Values compared against clave. Note that CLAVE_MATENIMIENTO maps to "MANTO" and
     * CLAVE_RESERVACION to "RESERVA".
     */
    public static final String CLAVE_EXTRA = "EXTRA1";
    public static final String CLAVE_GAS = "GAS";
    public static final String CLAVE_LUZ = "LUZ";
    public static final String CLAVE_MULTA = "MULTA";
    public static final String CLAVE_MATENIMIENTO = "MANTO";
    public static final String CLAVE_SEGURO = "SEGURO";
    public static final String CLAVE_RESERVACION = "RESERVA";

    @SerializedName("Clave")
    private String clave;
    @SerializedName("Nombre")
    private String nombre;

    public String getClave() {
        return clave;
    }

    @TextMethod
    public String getNombre() {
        return nombre;
    }

    public TipoCuota(){}

    /**
     * Leaves nombre null, so anything displaying getNombre must handle a missing label.
     */
    public TipoCuota(String clave) {
        this.clave = clave;
    }

    /**
     * Reads clave and then nombre, the same order writeToParcel writes them. Swapping either side
     * would exchange the two values.
     */
    protected TipoCuota(Parcel in) {
        clave = in.readString();
        nombre = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clave);
        dest.writeString(nombre);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TipoCuota> CREATOR = new Creator<TipoCuota>() {
        @Override
        public TipoCuota createFromParcel(Parcel in) {
            return new TipoCuota(in);
        }

        @Override
        public TipoCuota[] newArray(int size) {
            return new TipoCuota[size];
        }
    };

    public TipoCuota(String clave, String nombre) {
        this.clave = clave;
        this.nombre = nombre;
    }

    public static TipoCuota todas(){
        return new TipoCuota("*", "Todas");
    }
}
