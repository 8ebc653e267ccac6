/*
 * Carries payment parameters (reference, concept, amount, beneficiary name and account, company)
 * as strings. Gson fills them when the object is nested in CodiQRDto, and Android can pass it
 * between components as a Parcelable. writeToParcel and the Parcel constructor must handle the six
 * fields in the same order, because a Parcel stores no field names.
 */
package mx.com.zenlezo.data.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CuotasPagoInputDto implements Parcelable {

    @SerializedName("numeroReferenciaComercio")
    private String numeroReferenciaComercio;

    @SerializedName("concepto")
    private String concepto;

    /**
     * Kept as the text the server sends; no numeric parsing happens here.
     */
    @SerializedName("monto")
    private String monto;

    @SerializedName("nombreBeneficiario")
    private String nombreBeneficiario;

    @SerializedName("cuentaBeneficiario")
    private String cuentaBeneficiario;

    @SerializedName("empresa")
    private String empresa;

    public String getNumeroReferenciaComercio() {

        return numeroReferenciaComercio;
    }

    public String getConcepto() {

        return concepto;
    }

    public String getMonto() {

        return monto;
    }

    public String getNombreBeneficiario() {

        return nombreBeneficiario;
    }

    public String getCuentaBeneficiario() {

        return cuentaBeneficiario;
    }

    public String getEmpresa() {

        return empresa;
    }

    /**
     * Reads the strings in the order writeToParcel wrote them. Reordering lines here without the
     * matching change there would silently swap those fields.
     */
    protected CuotasPagoInputDto(Parcel in) {

        numeroReferenciaComercio = in.readString();
        concepto = in.readString();
        monto = in.readString();
        nombreBeneficiario = in.readString();
        cuentaBeneficiario = in.readString();
        empresa = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<CuotasPagoInputDto> CREATOR = new Creator<CuotasPagoInputDto>() {

        @Override
        public CuotasPagoInputDto createFromParcel(Parcel in) {

            return new CuotasPagoInputDto(in);
        }

        @Override
        public CuotasPagoInputDto[] newArray(int size) {

            return new CuotasPagoInputDto[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(numeroReferenciaComercio);
        dest.writeString(concepto);
        dest.writeString(monto);
        dest.writeString(nombreBeneficiario);
        dest.writeString(cuentaBeneficiario);
        dest.writeString(empresa);
    }
}
