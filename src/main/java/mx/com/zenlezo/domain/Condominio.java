/*
 * Maps a condominium's settings and address from the service JSON and holds the requests that load
 * condominium data for a user. obtenerCondominios takes a Usuario whose accesses are already set:
 * it fetches every access's condominium, fills the user's session fields from the first one and
 * stores the user in UserPreferences, while obtenerCondominio refreshes the same data for the
 * default access only. The tower, department, resident and CoDi QR requests read credentials and
 * the default access back from UserPreferences, so they rely on a stored user with a default
 * access. All run on an io thread via Base.fromCallable and report on the main thread.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.CodiQRDto;
import mx.com.zenlezo.data.net.dto.CondominioDto;
import mx.com.zenlezo.data.net.dto.DeptosDto;
import mx.com.zenlezo.data.net.dto.TorresDto;
import mx.com.zenlezo.data.net.dto.UsuariosPorDepartamentoDto;
import mx.com.zenlezo.data.net.service.ZenlezoService;
import mx.com.zenlezo.data.net.service.CondominioService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.ui.annotation.TextMethod;
import mx.com.zenlezo.utils.exception.AutenticacionException;

import org.apache.commons.lang3.math.NumberUtils;

import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

public class Condominio extends Base {

    /**
     * Gson fills each field from the JSON key named in its annotation; all but ubicacion are raw
     * strings, with no conversion of flags or numbers.
     */
    @SerializedName("CondoID")
    private String condoID;

    @SerializedName("CondoName")
    private String condoName;

    @SerializedName("FriendlyName")
    private String friendlyName;

    @SerializedName("Direccion1")
    private String direccion1;

    @SerializedName("Direccion2")
    private String direccion2;

    @SerializedName("EdoMpio")
    private String edoMpio;

    @SerializedName("CP")
    private String cP;

    @SerializedName("Telefonos")
    private String telefonos;

    @SerializedName("Email")
    private String email;

    @SerializedName("Administrador")
    private String administrador;

    @SerializedName("PCVVigilancia")
    private String pCVVigilancia;

    @SerializedName("Logotipo")
    private String logotipo;

    @SerializedName("Comentarios")
    private String comentarios;

    @SerializedName("RevertirConciliacion")
    private String revertirConciliacion;

    @SerializedName("AlCorriente")
    private String alCorriente;

    @SerializedName("DetalleIngresos")
    private String detalleIngresos;

    @SerializedName("DesgloseIngresos")
    private String desgloseIngresos;

    @SerializedName("AvisosGlobales")
    private String avisosGlobales;

    @SerializedName("TipoRedondeoDesc")
    private String tipoRedondeoDesc;

    @SerializedName("AvPago1")
    private String avPago1;

    @SerializedName("AvPago2")
    private String avPago2;

    @SerializedName("AvPago3")
    private String avPago3;

    @SerializedName("AvPago4")
    private String avPago4;

    @SerializedName("ShowCustomLogo")
    private String showCustomLogo;

    /**
     * Read by obtenerUrlLogo for its secure URL, so that method needs this field present.
     */
    @SerializedName("Ubicacion")
    private UbicacionCondominio ubicacion;

    @SerializedName("Status")
    private String status;

    @SerializedName("AdmVisit")
    private String admVisit;

    @SerializedName("AdminGas")
    private String adminGas;

    @SerializedName("AdminEnergia")
    private String adminEnergia;

    @SerializedName("AdminAgua")
    private String adminAgua;

    @SerializedName("GasXDep")
    private String gasXDep;

    @SerializedName("AdminPaqueteria")
    private String adminPaqueteria;

    public String getCondoID() {
        return condoID;
    }

    @TextMethod
    public String getCondoName() {
        return condoName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getDireccion1() {
        return direccion1;
    }

    public String getDireccion2() {
        return direccion2;
    }

    public String getEdoMpio() {
        return edoMpio;
    }

    public String getcP() {
        return cP;
    }

    public String getTelefonos() {
        return telefonos;
    }

    public String getEmail() {
        return email;
    }

    public String getAdministrador() {
        return administrador;
    }

    public String getpCVVigilancia() {
        return pCVVigilancia;
    }

    public String getLogotipo() {
        return logotipo;
    }

    public String getComentarios() {
        return comentarios;
    }

    public String getRevertirConciliacion() {
        return revertirConciliacion;
    }

    public String getAlCorriente() {
        return alCorriente;
    }

    public String getDetalleIngresos() {
        return detalleIngresos;
    }

    public String getDesgloseIngresos() {
        return desgloseIngresos;
    }

    public String getAvisosGlobales() {
        return avisosGlobales;
    }

    public String getTipoRedondeoDesc() {
        return tipoRedondeoDesc;
    }

    public String getAvPago1() {
        return avPago1;
    }

    public String getAvPago2() {
        return avPago2;
    }

    public String getAvPago3() {
        return avPago3;
    }

    public String getAvPago4() {
        return avPago4;
    }

    public String getShowCustomLogo() {
        return showCustomLogo;
    }

    public UbicacionCondominio getUbicacion() {
        return ubicacion;
    }

    public String getStatus() {
        return status;
    }

    public String getAdmVisit() {
        return admVisit;
    }

    public String getAdminGas() {
        return adminGas;
    }

    public String getAdminEnergia() {
        return adminEnergia;
    }

    public String getAdminAgua() {
        return adminAgua;
    }

    public String getGasXDep() {
        return gasXDep;
    }

    /**
     * The only getter that defaults: a missing AdminPaqueteria reads as "" rather than null.
     */
    public String getAdminPaqueteria() {
        return adminPaqueteria == null ? "" : adminPaqueteria;
    }

    /**
     * Sends one request per access in list order and returns their condominiums in that order;
     * with three accesses it makes three calls and returns three entries, taking session defaults
     * from index 0. An empty access list makes no request, stores the user with an empty list and
     * sets no defaults.
     */
    public Subscription obtenerCondominios(Usuario user, Action1<ArrayList<Condominio>> onSuccess, Action1<Throwable> onError) {
        return fromCallable(() -> {
            ArrayList<Condominio> condominios = new ArrayList<>();
            // Reads user.getAccesos() on each pass, so the list must not change while the callable
            // runs on the io thread.
            for (int i = 0; i < user.getAccesos().size(); i++) {
                Acceso acceso = user.getAccesos().get(i);
                // Builds the service without the flag the other requests pass and calls execute()
                // synchronously, reading the Response body itself instead of going through
                // RetrofitExecutor.
                Response<CondominioDto> response = new RetrofitHelper().createService(ZenlezoService.class)
                        .obtenerCondominio(user.getuID(), user.getpWD(),
                                acceso.getCondoID(),
                                "YOUR_APP_GUID",
                                acceso.getTorreID(),
                                acceso.getDeptoID()).execute();

                // Any access with an auth error throws and ends the loop, so no condominium list
                // is stored for the user.
                if (response.body().getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !response.body().getAutenticacion().getDescError().equals("")) {
                    throw new AutenticacionException(response.body().getAutenticacion().getDescError());
                }

                CondominioDto dto = response.body();

                // Only the first access sets these session fields; it becomes accesoPorDefecto,
                // the first entry from Idioma().obtenerIdiomas() becomes the language, and
                // dejarRecibirNotificaciones is reset to false.
                if (i == NumberUtils.INTEGER_ZERO.intValue()) {
                    user.setCondominio(dto.getCondominio());
                    user.setMonedas(dto.getMonedas());
                    user.setNaturalezas(dto.getNaturalezas());
                    user.setTipoCuotas(dto.getTipoCuotas());
                    user.setMonedaPorDefecto(dto.getMonedaPorDefecto());
                    // The default access is the access list's first element, the same one this
                    // iteration fetched.
                    user.setAccesoPorDefecto(user.getAccesos().get(NumberUtils.INTEGER_ZERO));
                    user.setIdiomaPorDefecto(new Idioma().obtenerIdiomas().get(NumberUtils.INTEGER_ZERO));
                    user.setDejarRecibirNotificaciones(false);
                    user.setCondominioCODI(dto.getCondominioCODI());
                }

                // Every access contributes its condominium, the first included, so the list size
                // equals the access count on success.
                condominios.add(dto.getCondominio());
            }
            // The Usuario passed in is changed in place, so if a later access throws, the fields
            // set at index 0 remain on the object even though nothing reaches UserPreferences.
            user.setCondominios(condominios);

            // Saving happens only after every access succeeded, and the stored user is the one the
            // other requests here read back.
            UserPreferences.setUsuario(user);

            return condominios;
        }).subscribe(onSuccess, onError);
    }

    /**
     * Refreshes the condominium, currencies, natures, fee types and CoDi block for the user's
     * default access and stores the user; unlike obtenerCondominios it leaves the default
     * currency, default access, language and notification flag as they were.
     */
    public Subscription obtenerCondominio(Usuario user, Action1<Condominio> onSuccess, Action1<Throwable> onError) {
        return fromCallable(() -> {
            // Uses Response and execute() directly like obtenerCondominios, but with the
            // RetrofitHelper(true) construction the list requests use.
            Response<CondominioDto> response = new RetrofitHelper(true).createService(ZenlezoService.class)
                    .obtenerCondominio(user.getuID(), user.getpWD(),
                            user.getAccesoPorDefecto().getCondoID(),
                            "YOUR_APP_GUID",
                            user.getAccesoPorDefecto().getTorreID(),
                            user.getAccesoPorDefecto().getDeptoID()).execute();

            if (response.body().getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !response.body().getAutenticacion().getDescError().equals("")) {
                throw new AutenticacionException(response.body().getAutenticacion().getDescError());
            }

            CondominioDto dto = response.body();

            user.setCondominio(dto.getCondominio());
            user.setMonedas(dto.getMonedas());
            user.setNaturalezas(dto.getNaturalezas());
            user.setTipoCuotas(dto.getTipoCuotas());
            user.setAccesos(user.getAccesos());
            user.setCondominioCODI(dto.getCondominioCODI());
            UserPreferences.setUsuario(user);

            return response.body().getCondominio();
        }).subscribe(onSuccess, onError);
    }

    public String obtenerUrlLogo() {
        return RetrofitHelper.servidor(String.format("https://%s/vrplogo.aspx?what=logo&c=%s", ubicacion.getSecureURL(), condoID));
    }

    /**
     * Lists the towers of the default access's condominium; the auth error rule matches the other
     * requests: throw only when nError is non-zero and descError non-empty.
     */
    public Subscription obtenerTorres(Action1<ArrayList<Torre>> onSuccess, Action1<Throwable> onError){
        return fromCallable(() -> {
            TorresDto dto = RetrofitExecutor.execute(
                    new RetrofitHelper(true).createService(CondominioService.class)
                            .obtenerTorres(UserPreferences.getUsuario().getuID(),
                                    UserPreferences.getUsuario().getpWD(),
                                    "YOUR_APP_GUID",
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID()));

            if (dto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !dto.getAutenticacion().getDescError().equals("")){
                throw new AutenticacionException(dto.getAutenticacion().getDescError());
            }

            return dto.getTorres();

        }).subscribe(onSuccess, onError);
    }

    /**
     * The tower comes from the caller while the condominium comes from the stored default access.
     */
    public Subscription obtenerDeptos(String torre, Action1<ArrayList<Depto>> onSuccess, Action1<Throwable> onError){
        return fromCallable(() -> {
            DeptosDto dto = RetrofitExecutor.execute(
                    new RetrofitHelper(true).createService(CondominioService.class)
                            .obtenerDeptos(UserPreferences.getUsuario().getuID(),
                                    UserPreferences.getUsuario().getpWD(),
                                    "YOUR_APP_GUID",
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                    torre));

            if (dto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !dto.getAutenticacion().getDescError().equals("")){
                throw new AutenticacionException(dto.getAutenticacion().getDescError());
            }

            return dto.getDeptos();

        }).subscribe(onSuccess, onError);
    }

    /**
     * Lists the users registered for the given tower and department in the default access's
     * condominium, returning the DTO's list.
     */
    public Subscription obtenerUsuarioPorDepartamento(String torre, String depto, Action1<ArrayList<UsuarioDepto>> onSuccess, Action1<Throwable> onError){
        return fromCallable(() -> {
            UsuariosPorDepartamentoDto dto = RetrofitExecutor.execute(
                    new RetrofitHelper(true).createService(CondominioService.class)
                            .obtenerUsuarioPorDepartamento(UserPreferences.getUsuario().getuID(),
                                    UserPreferences.getUsuario().getpWD(),
                                    "YOUR_APP_GUID",
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                    torre,
                                    depto));

            if (dto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !dto.getAutenticacion().getDescError().equals("")){
                throw new AutenticacionException(dto.getAutenticacion().getDescError());
            }

            return dto.getLista();

        }).subscribe(onSuccess, onError);
    }

    /**
     * Requests a CoDi QR for the given amount and reference on the default access's condominium,
     * tower and department, and hands the whole DTO to onSuccess rather than a single field. Like
     * obtenerCondominios it builds the service without the flag.
     */
    public Subscription obtenerCODIQR(String referencia, BigDecimal monto, Action1<CodiQRDto> onSuccess, Action1<Throwable> onError) {
        return fromCallable(() -> {
            CodiQRDto dto = RetrofitExecutor.execute(
                    new RetrofitHelper().createService(CondominioService.class)
                            .obtenerCODIQR(UserPreferences.getUsuario().getuID(),
                                    UserPreferences.getUsuario().getpWD(),
                                    "YOUR_APP_GUID",
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(),
                                    monto,
                                    referencia));

            if (dto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !dto.getAutenticacion().getDescError().equals("")){
                throw new AutenticacionException(dto.getAutenticacion().getDescError());
            }

            return dto;

        }).subscribe(onSuccess, onError);
    }
}
