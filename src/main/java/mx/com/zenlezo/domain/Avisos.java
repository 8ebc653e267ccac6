/*
 * Represents a notice as listed in a page of results, mapped by Gson from the service JSON, and
 * fetches such a page for the stored user's default condominium, tower and department. The fetch
 * runs on an io thread via Base.fromCallable, checks the response's authentication block, and
 * hands the list to the main thread.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.AvisosDto;
import mx.com.zenlezo.data.net.service.AvisosService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.utils.exception.AutenticacionException;

import org.apache.commons.lang3.math.NumberUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Lacks the Resumen and Texto fields of AvisoDetalle; a single full notice is fetched by its id
 * through AvisoDetalle.obtenerAvisoDetalle.
 */
public class Avisos extends Base {

    @SerializedName("AvisoID")
    private String AvisoID;

    @SerializedName("ClaseAviso")
    private String ClaseAviso;

    @SerializedName("NombreClaseAviso")
    private String NombreClaseAviso;

    @SerializedName("Titulo")
    private String Titulo;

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

    public String getTitulo() {
        return Titulo;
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
     * Lists notices for the default access. claseAviso, pagina and registros are forwarded to the
     * service unchanged, so their format is whatever AvisosService expects.
     */
    public Subscription obtenerAvisos(String claseAviso, String pagina, String registros, Action1<ArrayList<Avisos>> onSuccess, Action1<Throwable> onError){
        return fromCallable(() -> {
            if (UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID().equals(Constantes.TODOS)) {
                return  new ArrayList<Avisos>();
            }
            AvisosDto dto = RetrofitExecutor.execute(
                    new RetrofitHelper(true).createService(AvisosService.class)
                            .obtenerAvisos(UserPreferences.getUsuario().getuID(),
                                    UserPreferences.getUsuario().getpWD(),
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(),
                                    claseAviso,
                                    pagina,
                                    registros,
                                    "YOUR_APP_GUID"));

            // Throws AutenticacionException only if nError is non-zero and descError is non-empty;
            // with nError 0, or an error code but empty text, the list is returned.
            if (dto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !dto.getAutenticacion().getDescError().equals("")){
                throw new AutenticacionException(dto.getAutenticacion().getDescError());
            }
            // Returns the DTO's list as is; the method adds no paging or filtering of its own.
            return dto.getAvisos();
        }).subscribe(onSuccess, onError);
    }
}
