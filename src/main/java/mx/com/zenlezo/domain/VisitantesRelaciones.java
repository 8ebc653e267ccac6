/*
 * Carries one relation option, a Clave and a Nombre read from JSON keys of the same names, and
 * fetches the list of them. obtenerRelaciones builds the request from the stored user on each call
 * and hands the resulting list or error to the given callbacks.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.service.VisitantesFrecuentesService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.ui.annotation.TextMethod;

import rx.Subscription;
import rx.functions.Action1;

public class VisitantesRelaciones extends Base {

    @SerializedName("Clave")
    private String Clave;
    @SerializedName("Nombre")
    private String Nombre;

    public VisitantesRelaciones() {
    }

    public VisitantesRelaciones(String clave, String nombre) {
        Clave = clave;
        Nombre = nombre;
    }

    public String getClave() {
        return Clave;
    }

    @TextMethod
    public String getNombre() {
        return Nombre;
    }

    /**
     * The request is sent with the stored user's getuID and getpWD values and with the condo and
     * torre IDs of that user's default access. The returned Subscription lets the caller cancel
     * it.
     */
    public Subscription obtenerRelaciones(Action1<ArrayList<VisitantesRelaciones>> action, Action1<Throwable> onError){
        // RetrofitExecutor.execute runs the service call, and the getRelaciones list of its
        // response is what action receives.
        return fromCallable(() -> RetrofitExecutor.execute(
                new RetrofitHelper().createService(VisitantesFrecuentesService.class)
                .obtenerRelaciones(
                        UserPreferences.getUsuario().getuID(),
                        UserPreferences.getUsuario().getpWD(),
                        UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                        UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                        "00000000-0000-0000-0000-000000000000"
                ))
                .getRelaciones()).subscribe(action, onError);
    }
}
