/*
 * Holds one notice's full record as Gson maps it from the service JSON, including its body text,
 * summary and attached files, and fetches that record by id. The fetch reads the stored user's
 * credentials and default access through UserPreferences and delivers the result on the main
 * thread via Base.fromCallable.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.AvisoDetalleDto;
import mx.com.zenlezo.data.net.service.AvisosService;
import mx.com.zenlezo.data.prefs.UserPreferences;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Shares the fields of Avisos and adds Resumen and Texto.
 */
public class AvisoDetalle extends Base {

    @SerializedName("AvisoID")
    private String AvisoID;

    @SerializedName("ClaseAviso")
    private String ClaseAviso;

    @SerializedName("NombreClaseAviso")
    private String NombreClaseAviso;

    @SerializedName("Titulo")
    private String Titulo;

    @SerializedName("Resumen")
    private String Resumen;

    @SerializedName("Texto")
    private String Texto;

    @SerializedName("Fecha")
    private String Fecha;

    @SerializedName("UIDAutor")
    private String UIDAutor;

    @SerializedName("NombreAutor")
    private String NombreAutor;

    @SerializedName("UIDEditor")
    private String UIDEditor;

    @SerializedName("VisiblePara")
    private String VisiblePara;

    /**
     * NFiles and LFiles are both kept as sent; nothing here checks that the count matches the list
     * size, and Gson leaves LFiles null when the key is absent.
     */
    @SerializedName("NFiles")
    private int NFiles;

    @SerializedName("LFiles")
    private ArrayList<AvisoArchivos> LFiles;

    public String getAvisoID() {
        return AvisoID;
    }

    public String getClaseAviso() {
        return ClaseAviso;
    }

    public String getNombreClaseAviso() {
        return NombreClaseAviso;
    }

    /**
     * Titulo, Fecha and the other strings are returned exactly as received, with no parsing or
     * null defaulting.
     */
    public String getTitulo() {
        return Titulo;
    }

    public String getResumen() {
        return Resumen;
    }

    public String getTexto() {
        return Texto;
    }

    public String getFecha() {
        return Fecha;
    }

    public String getUIDAutor() {
        return UIDAutor;
    }

    public String getNombreAutor() {
        return NombreAutor;
    }

    public String getUIDEditor() {
        return UIDEditor;
    }

    public String getVisiblePara() {
        return VisiblePara;
    }

    public int getNFiles() {
        return NFiles;
    }

    public ArrayList<AvisoArchivos> getLFiles() {
        return LFiles;
    }

    /**
     * Fetches one notice by id for the default access's condominium, tower and department. Unlike
     * the other calls here, it does no nError check. Whatever getAvisoDetalle() yields is passed to
     * onSuccess, and any exception thrown, an unsuccessful response's included, goes to onError on
     * the main thread.
     */
    public Subscription obtenerAvisoDetalle(String id, Action1<AvisoDetalle> onSuccess, Action1<Throwable> onError){
        // Every UserPreferences.getUsuario() call runs on the io thread when the callable
        // executes, so all values come from whatever user is stored at that moment;
        // getAvisoDetalle() unwraps the detail from the response DTO before onSuccess receives it.
        return fromCallable(() -> RetrofitExecutor.execute(new RetrofitHelper(true).createService(AvisosService.class)
                    .obtenerAvisoDetalle(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(),
                            id, "YOUR_APP_GUID"))
                    .getAvisoDetalle())
                .subscribe(onSuccess, onError);
    }
}
