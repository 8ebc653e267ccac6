/*
 * Holds the logged-in account as mapped from the server's JSON and runs the account-level network
 * calls: login, push-token registration and removal, and language update. autenticar works on a
 * fresh response and hands back a new Usuario. The token and language calls read every credential
 * and the default access from UserPreferences.getUsuario(), not from this instance's fields, so a
 * session user with a default access (and, for language, a default language) must be stored before
 * they run. Each call wraps its blocking Retrofit work in the inherited fromCallable, subscribes
 * the given onNext and onError actions and returns the Subscription so the caller can unsubscribe.
 */
package mx.com.zenlezo.domain;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.LangUpdateDto;
import mx.com.zenlezo.data.net.service.ZenlezoService;
import mx.com.zenlezo.data.net.service.LangService;
import mx.com.zenlezo.data.net.service.TokenService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.utils.exception.AutenticacionException;
import mx.com.zenlezo.utils.exception.InvalidUserException;
import mx.com.zenlezo.utils.exception.UsuarioInactivoException;
import mx.com.zenlezo.utils.exception.UsuarioSinAccesosException;

import org.apache.commons.lang3.math.NumberUtils;

import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

public class Usuario extends Base {

  /**
   * Log tag for the informational messages written by registrarToken.
   */
  private static final String TAG = "LoginPresenter";
  /**
   * Device type sent as the last argument of every token register and delete call in this class.
   */
  private static final String TIPO_DEVICE = "A";

  /**
   * Public type codes compared against tipoUsuario; in this class only TIPO_CONDOMINIO is checked,
   * and there it decides whether tower and unit IDs go to the token service.
   */
  public static final String TIPO_PAQUETERIA = "PAK";
  public static final String TIPO_CONDOMINIO = "CON";
  public static final String TIPO_CONTROL_ACCESO = "SCAN";

  /**
   * Fields with a SerializedName are filled by Gson from the matching JSON keys of the login
   * response.
   */
  @SerializedName("UID")
  private String uID;
  @SerializedName("PWD")
  private String pWD;
  @SerializedName("Nombre")
  private String nombre;
  @SerializedName("Email")
  private String email;
  @SerializedName("UserLevel")
  private int userLevel;
  @SerializedName("TipoUsuario")
  private String tipoUsuario;
  /**
   * autenticar rejects a value of exactly "N" as an inactive account.
   */
  @SerializedName("Activo")
  private String activo;
  @SerializedName("RecibirAlertas")
  private String recibirAlertas;
  /**
   * Must be non-null and non-empty for autenticar to accept the login.
   */
  @SerializedName("Accesos")
  private ArrayList<Acceso> accesos;

  /**
   * These carry no SerializedName, and the code here fills them only through their setters.
   */
  private Condominio condominio;
  private CondominioCODI condominioCODI;
  private ArrayList<Moneda> monedas;
  private ArrayList<TipoCuota> tipoCuotas;
  private ArrayList<Naturaleza> naturalezas;
  /**
   * Source of the condominium, tower and unit IDs that the token and language calls send; it must
   * be set on the stored session user before those calls run.
   */
  private Acceso accesoPorDefecto;
  private Moneda monedaPorDefecto;
  private Idioma idiomaPorDefecto;
  private ArrayList<Condominio> condominios;
  private boolean dejarRecibirNotificaciones;

  public String getuID() {
    return uID;
  }

  public String getpWD() {
    return pWD;
  }

  public String getNombre() {
    return nombre;
  }

  public String getEmail() {
    return email;
  }

  public int getUserLevel() {
    return userLevel;
  }

  public String getTipoUsuario() {
    return tipoUsuario;
  }

  public String getActivo() {
    return activo;
  }

  public String getRecibirAlertas() {
    return recibirAlertas;
  }

  public ArrayList<Acceso> getAccesos() {
    return accesos;
  }

  public void setAccesos(ArrayList<Acceso> accesos) {
    this.accesos = accesos;
  }

  public Condominio getCondominio() {
    return condominio;
  }

  public void setCondominio(Condominio condominio) {
    this.condominio = condominio;
  }

  /**
   * Never returns null: a null list is replaced by a new one, and an empty list gets
   * monedaPorDefecto added and kept in the field. The result therefore holds at least one entry,
   * and that entry is null when no default currency was set.
   */
  public ArrayList<Moneda> getMonedas() {
    if (monedas == null) {
      monedas = new ArrayList<>();
    }
    if (monedas.isEmpty()) {
      monedas.add(monedaPorDefecto);
    }
    return monedas;
  }

  public void setMonedas(ArrayList<Moneda> monedas) {
    this.monedas = monedas;
  }

  public ArrayList<TipoCuota> getTipoCuotas() {
    return tipoCuotas;
  }

  public void setTipoCuotas(ArrayList<TipoCuota> tipoCuotas) {
    this.tipoCuotas = tipoCuotas;
  }

  public ArrayList<Naturaleza> getNaturalezas() {
    return naturalezas;
  }

  public void setNaturalezas(ArrayList<Naturaleza> naturalezas) {
    this.naturalezas = naturalezas;
  }

  public Acceso getAccesoPorDefecto() {
    return accesoPorDefecto;
  }

  public void setAccesoPorDefecto(Acceso accesoPorDefecto) {
    this.accesoPorDefecto = accesoPorDefecto;
  }

  public Moneda getMonedaPorDefecto() {
    return monedaPorDefecto;
  }

  public void setMonedaPorDefecto(Moneda monedaPorDefecto) {
    this.monedaPorDefecto = monedaPorDefecto;
  }

  public Idioma getIdiomaPorDefecto() {
    return idiomaPorDefecto;
  }

  public void setIdiomaPorDefecto(Idioma idiomaPorDefecto) {
    this.idiomaPorDefecto = idiomaPorDefecto;
  }

  public boolean isDejarRecibirNotificaciones() {
    return dejarRecibirNotificaciones;
  }

  public void setDejarRecibirNotificaciones(boolean dejarRecibirNotificaciones) {
    this.dejarRecibirNotificaciones = dejarRecibirNotificaciones;
  }

  public ArrayList<Condominio> getCondominios() {
    return condominios;
  }

  public void setCondominios(ArrayList<Condominio> condominios) {
    this.condominios = condominios;
  }

  public CondominioCODI getCondominioCODI() {
    return condominioCODI;
  }

  public void setCondominioCODI(CondominioCODI condominioCODI) {
    this.condominioCODI = condominioCODI;
  }

  /**
   * Logs in with uid and pwd and emits the server's Usuario only when it passes three checks in
   * order; the first failing check decides which exception is thrown.
   */
  public Subscription autenticar(String uid, String pwd, Action1<Usuario> onNext, Action1<Throwable> onError) {
    return fromCallable(() -> {
      RetrofitHelper helper = new RetrofitHelper();
      ZenlezoService service = helper.createService(ZenlezoService.class);
      Response<Usuario> response = service.autenticar(uid, pwd, "YOUR_APP_ID")
                                          .execute();
      // The response goes through RetrofitExecutor.validateResponse before its body is read.
      RetrofitExecutor.validateResponse(response);
      // Example: a body with an empty UID and Activo "N" raises InvalidUserException, because the
      // UID test runs before the active test.
      if (response.body().uID == null || response.body().uID.isEmpty()) {
        throw new InvalidUserException();
      } else {
        if (response.body().getActivo().equals("N")) {
          throw new UsuarioInactivoException();
        } else {
          // Example: an active user whose Accesos is an empty list raises
          // UsuarioSinAccesosException instead of being returned.
          if (response.body().getAccesos() == null || response.body().getAccesos().isEmpty()) {
            throw new UsuarioSinAccesosException();
          } else {
            return response.body();
          }
        }
      }
    }).subscribe(onNext, onError);
  }

  /**
   * Re-registers the push token for the session user. A null or empty token skips all work, and
   * the callable returns the token as given.
   */
  public Subscription registrarToken(String token, Action1<String> onNext,
                                     Action1<Throwable> onError) {
    return fromCallable(() -> {
      if (token != null) {
        if (!token.equals("")) {
          // Subscribes this device to the "all" topic each time a non-empty token is registered.
          FirebaseMessaging.getInstance().subscribeToTopic("all");
          Log.i(TAG, "Token actualizado");
          Log.i("xxx", "Eliminando token");
          TokenService servicee = new
              RetrofitHelper("https://seguro.servicio.example/ws/ios_api_token.asmx/")
              .createService(TokenService.class);
          // For condominium users the default access's tower and unit IDs are sent. Any other
          // tipoUsuario sends empty strings in both places, so only the condo ID goes with the
          // token.
          final boolean condominio = UserPreferences.getUsuario().getTipoUsuario().equals(TIPO_CONDOMINIO);
          // Se elimina el registro previo del token antes de registrarlo de nuevo
          RetrofitExecutor.execute(servicee.eliminarToken(UserPreferences.getUsuario().getuID(),
                                                          UserPreferences.getUsuario().getpWD(), "YOUR_APP_ID",
                                                          UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                                          condominio ? UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID() : "",
                                                          condominio ? UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID() : "", token, TIPO_DEVICE));
          Log.i("xxx", "Registrandro token");
          // Uses the same eight arguments as the delete above; if the delete throws, this call is
          // never reached.
          RetrofitExecutor.execute(servicee.registrarToken(UserPreferences.getUsuario().getuID(),
                                   UserPreferences.getUsuario().getpWD(), "YOUR_APP_ID",
                                   UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                   condominio ? UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID() : "",
                                   condominio ? UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID() : "", token, TIPO_DEVICE));
        }
      }
      return token;
    }).subscribe(onNext, onError);
  }

  /**
   * Removes the push token for the session user, using the same condominium rule as
   * registrarToken; a null or empty token makes no call.
   */
  public Subscription eliminarToken(String token, Action1<Boolean> onNext,
                                    Action1<Throwable> onError) {
    return fromCallable(() -> {
      // Never reassigned, so the callable emits true whenever it finishes without an exception,
      // whether or not a call was made.
      Boolean resultado = true;
      if (token != null) {
        if (!token.equals("")) {
          Log.i("xxx", "Eliminando token");
          final boolean condominio = UserPreferences.getUsuario().getTipoUsuario().equals(TIPO_CONDOMINIO);
          RetrofitExecutor.execute(new RetrofitHelper("https://seguro.servicio.example/ws/ios_api_token.asmx/")
                                       .createService(TokenService.class)
                                       .eliminarToken(UserPreferences.getUsuario().getuID(),
                                                      UserPreferences.getUsuario().getpWD(), "YOUR_APP_ID",
                                                      UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                                      condominio ? UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID() : "",
                                                      condominio ? UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID() : "", token, TIPO_DEVICE));
        }
      }
      return resultado;
    }).subscribe(onNext, onError);
  }

  /**
   * Sends the session user's default-language suffix for the default access's condominium and
   * emits the server's result string.
   */
  public Subscription actualizarLenguage(Action1<String> onNext, Action1<Throwable> onError) {
    return fromCallable(() -> {
      LangUpdateDto dto = RetrofitExecutor.execute(new RetrofitHelper(true)
                                                    .createService(LangService.class)
                                                    .actualizarLenguage(UserPreferences.getUsuario().getuID(),
                                                        UserPreferences.getUsuario().getpWD(), "YOUR_APP_ID",
                                                        UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                                        UserPreferences.getUsuario().getIdiomaPorDefecto().getSufijo()));
      // Throws only when the error number differs from zero and a description is present. A
      // non-zero error with an empty description falls through, and the result is still emitted.
      if (dto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO &&
          !dto.getAutenticacion().getDescError().equals("")) {
        throw new AutenticacionException(dto.getAutenticacion().getDescError());
      }
      return dto.getResultado();
    }).subscribe(onNext, onError);
  }
}
