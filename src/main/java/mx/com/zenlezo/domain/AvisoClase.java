/*
 * Models a notice category as a key and display name that Gson fills from "Clave" and "Nombre",
 * that Android can pass in a Parcel, and that can list the categories for the stored user's
 * default condominium. todas() supplies a catch-all entry built locally, and obtenerClasesAvisos
 * runs its request on an io thread and reports to the main thread through Base.fromCallable.
 */
package mx.com.zenlezo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.AvisosClaseDto;
import mx.com.zenlezo.data.net.service.AvisosService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.ui.annotation.TextMethod;
import mx.com.zenlezo.utils.exception.AutenticacionException;

import org.apache.commons.lang3.math.NumberUtils;

import rx.Subscription;
import rx.functions.Action1;

public class AvisoClase extends Base implements Parcelable {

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

    public AvisoClase() {
    }

    public static final Creator<AvisoClase> CREATOR = new Creator<AvisoClase>() {

        @Override
        public AvisoClase createFromParcel(Parcel source) {
            return new AvisoClase(source);
        }

        @Override
        public AvisoClase[] newArray(int size) {
            return new AvisoClase[size];
        }
    };

    /**
     * Reads clave then nombre, the same order writeToParcel writes them; swapping either side
     * would exchange the two values.
     */
    protected AvisoClase(Parcel in) {
        this.clave = in.readString();
        this.nombre = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clave);
        dest.writeString(this.nombre);
    }

    public AvisoClase(String id, String name) {
        clave = id;
        nombre = name;
    }

    public static AvisoClase todas() {
        return new AvisoClase(Constantes.TODOS, "Todas");
    }

    /**
     * Credentials and condominium come from UserPreferences when the callable runs on the io
     * thread, not from this instance's fields.
     */
    public Subscription obtenerClasesAvisos(Action1<ArrayList<AvisoClase>> onSuccess, Action1<Throwable> onError){
        return fromCallable(() -> {
            AvisosClaseDto dto = RetrofitExecutor.execute(
                    new RetrofitHelper(true).createService(AvisosService.class)
                            .obtenerClasesAvisos(UserPreferences.getUsuario().getuID(),
                                    UserPreferences.getUsuario().getpWD(),
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                    "YOUR_APP_GUID"));

            // Fails only when nError is non-zero and descError is non-empty: nError 5 with
            // descError "" still returns dto.getClases().
            if (dto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !dto.getAutenticacion().getDescError().equals("")){
                throw new AutenticacionException(dto.getAutenticacion().getDescError());
            }

            return dto.getClases();

        }).subscribe(onSuccess, onError);
    }
}
