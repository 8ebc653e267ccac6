/*
 * A ticket priority read by Gson, with a numeric importancia and an image reference, that also
 * fetches the priority list for the stored usuario's default condo. obtenerPrioridades sends the
 * stored uID, pWD and condoID and hands only the response's priority list to onSuccess. The
 * two-argument constructor and todas build entries locally, with only prioridadID and nombre set.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.service.MesaAyudaService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.ui.annotation.TextMethod;

import rx.Subscription;
import rx.functions.Action1;

public class TicketPrioridad extends Base{

    @SerializedName("PrioridadID")
    private String prioridadID;
    @SerializedName("Nombre")
    private String nombre;
    /**
     * An int, so it is 0 when the key is missing. An entry from todas also has 0.
     */
    @SerializedName("Importancia")
    private int importancia;
    @SerializedName("Imagen")
    private String imagen;

    public TicketPrioridad(){};

    public TicketPrioridad(String prioridadID, String nombre) {
        this.prioridadID = prioridadID;
        this.nombre = nombre;
    }

    public String getPrioridadID() {
        return prioridadID;
    }

    @TextMethod
    public String getNombre() {
        return nombre;
    }

    public int getImportancia() {
        return importancia;
    }

    public String getImagen() {
        return imagen;
    }

    /**
     * Failures in the request or in reading the stored usuario go to onError.
     */
    public Subscription obtenerPrioridades(Action1<ArrayList<TicketPrioridad>> onSuccess, Action1<Throwable> onError){
        return fromCallable(() -> RetrofitExecutor.execute(new RetrofitHelper(true)
                .createService(MesaAyudaService.class)
                .obtenerPrioridades(UserPreferences.getUsuario().getuID()
                        , UserPreferences.getUsuario().getpWD()
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID()
                        , "YOUR_APP_ID"
                ))
                .getPrioridades())
                .subscribe(onSuccess, onError);
    }

    /**
     * Builds an entry with prioridadID "*" and nombre "Todas". It is not part of the fetched list,
     * and its imagen is null.
     */
    public static TicketPrioridad todas(){
        return new TicketPrioridad("*", "Todas");
    }

}
