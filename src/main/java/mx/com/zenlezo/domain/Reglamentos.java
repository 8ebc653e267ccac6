/*
 * Describes one regulation document of a condo, which Gson fills from JSON through the
 * @SerializedName keys, and fetches the list of these documents. obtenerReglamentos reads the
 * user's uID, pWD and default-access condo from UserPreferences each time it runs. It calls
 * ZenlezoService through RetrofitExecutor inside Base's fromCallable and hands the DTO's list to
 * onSuccess, or any exception to onError.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.ReglamentosDto;
import mx.com.zenlezo.data.net.service.ZenlezoService;
import mx.com.zenlezo.data.prefs.UserPreferences;

import rx.Subscription;
import rx.functions.Action1;

/**
 * No setter or constructor here assigns the fields, so in the shown code they are filled only by
 * deserialization.
 */
public class Reglamentos extends Base{
    @SerializedName("GUID")
    private String GUID;
    @SerializedName("CondoID")
    private String CondoID;
    @SerializedName("Titulo")
    private String Titulo;
    @SerializedName("Resumen")
    private String Resumen;
    @SerializedName("FileName")
    private String FileName;
    @SerializedName("URL2Download")
    private String URL2Download;
    /**
     * Declared as Integer rather than int, so it stays null when the JSON omits it; unboxing it
     * without a check would throw.
     */
    @SerializedName("FileSize")
    private Integer FileSize;
    @SerializedName("UidAutor")
    private String UidAutor;
    @SerializedName("NombreAutor")
    private String NombreAutor;
    @SerializedName("FechaPub")
    private String FechaPub;

    public String getGUID() {
        return GUID;
    }

    public String getCondoID() {
        return CondoID;
    }

    public String getTitulo() {
        return Titulo;
    }

    public String getResumen() {
        return Resumen;
    }

    public String getFileName() {
        return FileName;
    }

    public String getURL2Download() {
        return URL2Download;
    }

    public Integer getFileSize() {
        return FileSize;
    }

    public String getUidAutor() {
        return UidAutor;
    }

    public String getNombreAutor() {
        return NombreAutor;
    }

    public String getFechaPub() {
        return FechaPub;
    }



    /**
     * Uses no fields of this instance; the result is a list of new Reglamentos objects built from
     * the DTO.
     */
    public Subscription obtenerReglamentos(Action1<ArrayList<Reglamentos>> onSuccess, Action1<Throwable> onError) {

        return fromCallable(() -> {
            // Checks no authentication code; an unsuccessful response throws in RetrofitExecutor.
            ReglamentosDto reglamentosDto = RetrofitExecutor.execute(new RetrofitHelper(true)
                    .createService(ZenlezoService.class)
                    .obtenerReglamentos(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                            "YOUR_APP_KEY"));

            // The DTO's list goes to onSuccess unchanged. Because the condo is read on each call,
            // switching the default access changes which list the next call returns.
            return reglamentosDto.getReglamentos();

        }).subscribe(onSuccess,onError);
    }
}
