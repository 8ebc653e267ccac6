/*
 * Represents a frequent visitor as returned by the server and runs the list, register, edit,
 * delete and send-pass calls for such visitors. Every call takes the session user's UID, password
 * and condo ID from UserPreferences.getUsuario() rather than from this object, so that user and
 * its default access must be stored first. Each method wraps its blocking Retrofit call in the
 * inherited fromCallable, subscribes the given actions and returns the Subscription. Every call
 * except the two listing overloads checks the response's autenticacion block and throws an
 * AutenticacionException with its description before the DTO reaches onNext.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.ResultadoOperacionDto;
import mx.com.zenlezo.data.net.dto.VisitantesFrecuentesDto;
import mx.com.zenlezo.data.net.dto.VisitantesFrecuentesEditarDto;
import mx.com.zenlezo.data.net.dto.VisitantesFrecuentesEliminarDto;
import mx.com.zenlezo.data.net.dto.VisitantesFrecuentesRegistroDto;
import mx.com.zenlezo.data.net.service.VisitantesFrecuentesService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.utils.LocaleUtils;
import mx.com.zenlezo.utils.exception.AutenticacionException;

import org.apache.commons.lang3.math.NumberUtils;

import rx.Subscription;
import rx.functions.Action1;

public class VisitantesFrecuentes extends Base {

  /**
   * Gson fills these from the JSON keys named in each SerializedName; NDias arrives as a string
   * while NEntradas is an int.
   */
  @SerializedName("Visitante_ID")
  private String Visitante_ID;
  @SerializedName("Nombre")
  private String Nombre;
  @SerializedName("CveRelacion")
  private String CveRelacion;
  @SerializedName("Relacion")
  private String Relacion;
  @SerializedName("Observaciones")
  private String Observaciones;
  @SerializedName("FechaInicio")
  private String FechaInicio;
  @SerializedName("FechaRegistro")
  private String FechaRegistro;
  @SerializedName("NDias")
  private String NDias;
  @SerializedName("UIDAutor")
  private String UIDAutor;
  @SerializedName("Autor")
  private String Autor;
  @SerializedName("Status")
  private String Status;
  @SerializedName("NEntradas")
  private int nEntradas;
  /**
   * Weekday flags that buildDiasSemana turns into text.
   */
  @SerializedName("Dias")
  private VisitanteFrecuenteDias dias;
  @SerializedName("UnaOcasion")
  private String unaOcasion;

  public String getVisitante_ID() {
    return Visitante_ID;
  }

  public String getNombre() {
    return Nombre;
  }

  public String getCveRelacion() {
    return CveRelacion;
  }

  public String getRelacion() {
    return Relacion;
  }

  public String getObservaciones() {
    return Observaciones;
  }

  public String getFechaRegistro() {
    return FechaRegistro;
  }

  public String getFechaInicio() {
    return FechaInicio;
  }

  public String getNDias() {
    return NDias;
  }

  public String getUIDAutor() {
    return UIDAutor;
  }

  public String getAutor() {
    return Autor;
  }

  public String getStatus() {
    return Status;
  }

  public String getUnaOcasion() {
    return unaOcasion;
  }

  public int getNEntradas() {
    return nEntradas;
  }

  public VisitanteFrecuenteDias getDias() {
    return dias;
  }

  /**
   * Joins the localized full names of the selected weekdays, Monday first, each followed by ", ",
   * then drops the final two characters. Example: with Monday and Friday set, the builder holds
   * "<Monday>, <Friday>, " and trimming leaves "<Monday>, <Friday>". With no day set the builder
   * is empty, length 0 fails the length > 1 test, and "" is returned.
   */
  public String buildDiasSemana() {
    StringBuilder builder = new StringBuilder();
    builder.append(dias.isLunes() ? LocaleUtils.getString(R.string.lbl_lunes_completo) + ", " : "");
    builder.append(dias.isMartes() ? LocaleUtils.getString(R.string.lbl_martes_completo) + ", " : "");
    builder.append(dias.isMiercoles() ? LocaleUtils.getString(R.string.lbl_miercoles_completo) + ", " : "");
    builder.append(dias.isJueves() ? LocaleUtils.getString(R.string.lbl_jueves_completo) + ", " : "");
    builder.append(dias.isViernes() ? LocaleUtils.getString(R.string.lbl_viernes_completo) + ", " : "");
    builder.append(dias.isSabado() ? LocaleUtils.getString(R.string.lbl_sabado_completo) + ", " : "");
    builder.append(dias.isDomingo() ? LocaleUtils.getString(R.string.lbl_domingo_completeo) + ", " : "");
    return builder.toString().length() > 1 ? builder.toString().substring(0, builder.toString().length() - 2) : "";
  }

  /**
   * Lists frequent visitors matching filtro for the default access's condo, tower and unit. Unlike
   * the write calls, it runs execute() directly and emits the body's VFrecuentes list, with no
   * RetrofitExecutor step or autenticacion check.
   */
  public Subscription obtenerVisitantesFrecuentes(String filtro, Action1<ArrayList<VisitantesFrecuentes>> onNext, Action1<Throwable> onError) {
    return fromCallable(() -> new RetrofitHelper(true)
        .createService(VisitantesFrecuentesService.class)
        .obtenerVisitantesFrecuentes(UserPreferences.getUsuario().getuID(),
            UserPreferences.getUsuario().getpWD(), UserPreferences
                .getUsuario().getAccesoPorDefecto().getCondoID(),
            UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(), UserPreferences
                .getUsuario().getAccesoPorDefecto().getDeptoID(), filtro, "YOUR_APP_ID")
        .execute().body().getVFrecuentes()).subscribe(onNext, onError);
  }

  /**
   * Runs the same listing, but the tower and unit come from the arguments while the condo still
   * comes from the default access, so a caller can list the visitors of another unit in that
   * condominium.
   */
  public Subscription obtenerVisitantesFrecuentes(String filtro, String torreID, String deptoID, Action1<ArrayList<VisitantesFrecuentes>> onNext, Action1<Throwable> onError) {
    return fromCallable(() -> new RetrofitHelper(true)
        .createService(VisitantesFrecuentesService.class)
        .obtenerVisitantesFrecuentes(UserPreferences.getUsuario().getuID(),
            UserPreferences.getUsuario().getpWD(), UserPreferences
                .getUsuario().getAccesoPorDefecto().getCondoID(),
            torreID, deptoID, filtro, "YOUR_APP_ID")
        .execute().body().getVFrecuentes()).subscribe(onNext, onError);
  }

  /**
   * Registers a visitor through registrarV2 for the default access's unit, sending the caller's
   * day count, one-time flag and weekday string as given.
   */
  public Subscription regitrarVisitantesFrecuentes(String nombre, String relacion, String fechaInicio, int nDias, String unaOcasion, String comentarios, String diasSemana, Action1<VisitantesFrecuentesRegistroDto> onNext, Action1<Throwable> onError) {
    return fromCallable(() -> {
      VisitantesFrecuentesRegistroDto dto = RetrofitExecutor.execute(new RetrofitHelper(true)
                                                                         .createService(VisitantesFrecuentesService.class)
                                                                         .registrarV2(UserPreferences.getUsuario().getuID(),
                                                                             UserPreferences.getUsuario().getpWD(), UserPreferences
                                                                                 .getUsuario().getAccesoPorDefecto().getCondoID(),
                                                                             UserPreferences
                                                                                 .getUsuario().getAccesoPorDefecto().getTorreID(),
                                                                             UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(),
                                                                             "YOUR_APP_ID", nombre, relacion, fechaInicio, nDias, unaOcasion, comentarios, diasSemana));
      // Throws only when the error number differs from zero and the description is non-empty.
      // Example: nError 2 with description "x" throws AutenticacionException("x"), while nError 2
      // with "" or nError 0 passes the DTO to onNext unchanged.
      if (dto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO && !dto.getAutenticacion().getDescError().equals("")) {
        throw new AutenticacionException(dto.getAutenticacion().getDescError());
      }
      return dto;
    }).subscribe(onNext, onError);
  }

  /**
   * Registers a visitor for an explicit tower and unit through the registrar call, which takes no
   * weekday string. The day count is fixed at one, and "S" is sent in the position where
   * registrarV2 receives unaOcasion.
   */
  public Subscription regitroManualVisitanteFrecuente(String torreID, String deptoID, String relacion, String fechaInicio, String nombre, String comentarios, Action1<VisitantesFrecuentesRegistroDto> onNext, Action1<Throwable> onError) {
    return fromCallable(() -> {
      VisitantesFrecuentesRegistroDto dto = RetrofitExecutor.execute(new RetrofitHelper(true)
                                                                         .createService(VisitantesFrecuentesService.class)
                                                                         .registrar(UserPreferences.getUsuario().getuID(),
                                                                             UserPreferences.getUsuario().getpWD(), UserPreferences
                                                                                 .getUsuario().getAccesoPorDefecto().getCondoID(),
                                                                             torreID, deptoID,
                                                                             "YOUR_APP_ID",
                                                                             nombre, relacion, fechaInicio, NumberUtils.INTEGER_ONE, "S", comentarios));
      // Applies the same autenticacion rule as the other write calls, so a rejected manual
      // registration reaches onError instead of onNext.
      if (dto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO && !dto.getAutenticacion().getDescError().equals("")) {
        throw new AutenticacionException(dto.getAutenticacion().getDescError());
      }
      return dto;
    }).subscribe(onNext, onError);
  }

  /**
   * Updates the visitor identified by visitanteID in the default access's unit, sending the same
   * set of fields that registrarV2 takes.
   */
  public Subscription editarVisitantesFrecuentes(String visitanteID, String nombre, String relacion, String fechaInicio,
                                                 int nDias, String unaOcasion, String comentarios, String diasSemana,
                                                 Action1<VisitantesFrecuentesEditarDto> onNext, Action1<Throwable> onError) {
    return fromCallable(() -> {
      VisitantesFrecuentesEditarDto dto = RetrofitExecutor.execute(new RetrofitHelper(true)
                                                                       .createService(VisitantesFrecuentesService.class)
                                                                       .editar(UserPreferences.getUsuario().getuID(), UserPreferences.getUsuario().getpWD(),
                                                                           UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                                                           UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                                                                           UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(),
                                                                           "YOUR_APP_ID", visitanteID,
                                                                           nombre, relacion, fechaInicio, nDias,
                                                                           unaOcasion, comentarios, diasSemana));
      if (dto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO && !dto.getAutenticacion().getDescError().equals("")) {
        throw new AutenticacionException(dto.getAutenticacion().getDescError());
      }
      return dto;
    }).subscribe(onNext, onError);
  }

  /**
   * Deletes the visitor identified by visitanteID from the default access's unit and emits the DTO
   * once the autenticacion check passes.
   */
  public Subscription eliminarVisitantesFrecuentes(String visitanteID, Action1<VisitantesFrecuentesEliminarDto> onNext,
                                                   Action1<Throwable> onError) {
    return fromCallable(() -> {
      VisitantesFrecuentesEliminarDto dto = RetrofitExecutor.execute(new RetrofitHelper(true)
                                                                         .createService(VisitantesFrecuentesService.class)
                                                                         .eliminar(UserPreferences.getUsuario().getuID(),
                                                                             UserPreferences.getUsuario().getpWD(), UserPreferences
                                                                                 .getUsuario().getAccesoPorDefecto().getCondoID(),
                                                                             UserPreferences
                                                                                 .getUsuario().getAccesoPorDefecto().getTorreID(), UserPreferences
                                                                                 .getUsuario().getAccesoPorDefecto().getDeptoID(),
                                                                             "YOUR_APP_ID", visitanteID));
      if (dto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO && !dto.getAutenticacion().getDescError().equals("")) {
        throw new AutenticacionException(dto.getAutenticacion().getDescError());
      }
      return dto;
    }).subscribe(onNext, onError);
  }

  /**
   * Sends the visitor's pass to email. Only the default access's condo ID is sent, with no tower
   * or unit.
   */
  public Subscription enviarPase(String visitanteID, String email, Action1<Boolean> onNext, Action1<Throwable> onError) {
    return fromCallable(() -> {
      // The address is trimmed before sending, so leading and trailing spaces never reach the
      // request.
      ResultadoOperacionDto dto = RetrofitExecutor.execute(new RetrofitHelper(true)
                                                               .createService(VisitantesFrecuentesService.class)
                                                               .enviarPase(UserPreferences.getUsuario().getuID(),
                                                                   UserPreferences.getUsuario().getpWD(), UserPreferences
                                                                       .getUsuario().getAccesoPorDefecto().getCondoID(),
                                                                   "YOUR_APP_ID", visitanteID, email.trim()));
      if (dto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO && !dto.getAutenticacion().getDescError().equals("")) {
        throw new AutenticacionException(dto.getAutenticacion().getDescError());
      }
      // Emits true only for a result of exactly "OK"; any other result, including "ok", emits
      // false rather than an error.
      return dto.getResultado().equals("OK");
    }).subscribe(onNext, onError);
  }
}
