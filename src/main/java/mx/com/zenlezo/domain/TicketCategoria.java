/*
 * A help-desk ticket category, read by Gson, that also fetches the category list for the stored
 * usuario's default condo. obtenerCategorias sends the stored uID, pWD and condoID and hands the
 * response's category list to onSuccess. The two-argument constructor and todas build entries
 * locally, with only categoID and nombre set. The instance used to call obtenerCategorias is never
 * filled in.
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

public class TicketCategoria extends Base{

    @SerializedName("RobotDefault")
    private String robotDefault;
    @SerializedName("CategoID")
    private String categoID;
    @SerializedName("Nombre")
    private String nombre;
    @SerializedName("RobotEmail")
    private String robotEmail;
    @SerializedName("WhoCanClose")
    private String whoCanClose;

    public TicketCategoria(){}

    public TicketCategoria(String categoID, String nombre) {
        this.categoID = categoID;
        this.nombre = nombre;
    }

    public String getCategoID() {
        return categoID;
    }

    @TextMethod
    public String getNombre() {
        return nombre;
    }

    public String getRobotEmail() {
        return robotEmail;
    }

    public String getRobotDefault() {
        return robotDefault;
    }

    public String getWhoCanClose() {
        return whoCanClose;
    }

    /**
     * Only the list inside the response reaches onSuccess. Any failure in the call goes to
     * onError.
     */
    public Subscription obtenerCategorias(Action1<ArrayList<TicketCategoria>> onSuccess, Action1<Throwable> onError){
        return fromCallable(() -> RetrofitExecutor.execute(new RetrofitHelper(true)
                .createService(MesaAyudaService.class)
                .obtenerCategorias(UserPreferences.getUsuario().getuID()
                        , UserPreferences.getUsuario().getpWD()
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID()
                        , "YOUR_APP_ID"
                ))
                .getCategorias())
                .subscribe(onSuccess, onError);
    }

    /**
     * Builds an entry that obtenerCategorias does not return, with categoID "*" and nombre
     * "Todas". robotDefault, robotEmail and whoCanClose stay null, so code reading them must allow
     * for that.
     */
    public static TicketCategoria todas(){
        return new TicketCategoria("*", "Todas");
    }

}
