/*
 * Holds one row of the visitor-pass movement report, filled by Gson through the @SerializedName
 * keys, and fetches that report. obtenerReporteMovimientos sends the user's credentials from
 * UserPreferences, the condo from getCondominio(), and the caller's tower, unit and date bounds.
 * It runs through RetrofitExecutor inside Base's fromCallable and hands the DTO's movement list to
 * onSuccess, or any exception to onError.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.ReportePasesDto;
import mx.com.zenlezo.data.net.service.VisitantesFrecuentesService;
import mx.com.zenlezo.data.prefs.UserPreferences;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Has no setters, so in the shown code each row is filled only by deserialization and read through
 * the getters.
 */
public class ReportePase extends Base {
    
    @SerializedName("GUID")
    private String gUID;
    @SerializedName("PaseID")
    private String paseID;
    @SerializedName("CondoID")
    private String condoID;
    @SerializedName("TorreID")
    private String torreID;
    @SerializedName("DeptoID")
    private String deptoID;
    /**
     * Date and time arrive as two separate strings and are not parsed here, so any sorting or
     * comparison is left to callers.
     */
    @SerializedName("Fecha")
    private String fecha;
    @SerializedName("Hora")
    private String hora;
    @SerializedName("NombreVisitante")
    private String nombreVisitante;
    @SerializedName("InOut")
    private String inOut;
    /**
     * Declared as an int, so a missing key leaves it at 0.
     */
    @SerializedName("NAttachments")
    private int nAttachments;
    @SerializedName("UID_Guardia")
    private String uIDGuardia;

    public String getgUID() {
        return gUID;
    }

    public String getPaseID() {
        return paseID;
    }

    public String getCondoID() {
        return condoID;
    }

    public String getTorreID() {
        return torreID;
    }

    public String getDeptoID() {
        return deptoID;
    }

    public String getuIDGuardia() {
        return uIDGuardia;
    }

    public String getFecha() {
        return fecha;
    }

    public String getHora() {
        return hora;
    }

    public String getInOut() {
        return inOut;
    }

    public String getNombreVisitante() {
        return nombreVisitante;
    }

    public int getnAttachments() {
        return nAttachments;
    }

    /**
     * The condo comes from UserPreferences.getCondominio(), unlike Pase and Reservacion, which use
     * the default access. No authentication block is inspected, so errors reported inside the DTO
     * do not reach onError from here.
     */
    public Subscription obtenerReporteMovimientos(String torreID, String deptoID, String fechaIni, String fechaFin, Action1<ArrayList<ReportePase>> onSuccess, Action1<Throwable> onError) {

        return fromCallable(() -> {

            // fechaIni and fechaFin are sent exactly as given, with no format check. The argument
            // order, with the app key before the condo, must match the service declaration.
            ReportePasesDto reportePasesDto = RetrofitExecutor.execute(new RetrofitHelper(true)
                    .createService(VisitantesFrecuentesService.class)
                    .obtenerReporteMovimientos(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            "YOUR_APP_KEY",
                            UserPreferences.getCondominio().getCondoID(),
                            torreID,
                            deptoID,
                            fechaIni,
                            fechaFin));

            return reportePasesDto.getMovimientos();

        }).subscribe(onSuccess,onError);
    }
}
