/*
 * Carries one fee being paid (debt id, discount and amount) between Android components as a
 * Parcelable, and as JSON under the keys AdeudoID, DesRec and Monto.
 */
package mx.com.zenlezo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
public class CuotaPagando implements Parcelable {

    @SerializedName("AdeudoID")
    private String adeudoID;
    @SerializedName("DesRec")
    private BigDecimal descuento;
    @SerializedName("Monto")
    private BigDecimal monto;

    /**
     * Parcelable
     */
    public static final Parcelable.Creator<CuotaPagando> CREATOR = new Parcelable.Creator<CuotaPagando>() {
        @Override
        public CuotaPagando createFromParcel(Parcel parcel) {
            return new CuotaPagando(parcel);
        }

        @Override
        public CuotaPagando[] newArray(int size) {
            return new CuotaPagando[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel writes them, so changing one order without the
     * other mixes up the values.
     */
    protected CuotaPagando(Parcel parcel) {
        adeudoID = parcel.readString();
        descuento = (BigDecimal) parcel.readSerializable();
        monto = (BigDecimal) parcel.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adeudoID);
        // BigDecimal has no Parcel writer of its own, so both amounts travel through Java
        // serialization.
        dest.writeSerializable(descuento);
        dest.writeSerializable(monto);
    }
}
