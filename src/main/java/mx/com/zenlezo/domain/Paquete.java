/*
 * Models a package record from the condo service and carries out the remote operations on
 * packages: listing, registering, editing, cancelling, delivering, notifying, scanning, loading
 * types and downloading an attached file. Each remote method builds a PaquetesService through
 * RetrofitHelper and runs the call with RetrofitExecutor inside a callable passed to the inherited
 * fromCallable. It then subscribes the caller's onNext and onError to that callable. Every request
 * sends the uID, the getpWD value and the default access's CondoID of the user stored in
 * UserPreferences, plus HEADER_FORMULARIO, so that user must be set before any call. The record is
 * filled by Gson from JSON keys and moved between Android components as a Parcelable.
 */
package mx.com.zenlezo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.PaqueteRegistroDto;
import mx.com.zenlezo.data.net.dto.PaquetesDto;
import mx.com.zenlezo.data.net.dto.TiposPaquetesDto;
import mx.com.zenlezo.data.net.service.PaquetesService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.utils.exception.AutenticacionException;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.math.NumberUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Instances play two roles: a data holder deserialized from responses, and a handle whose methods
 * issue requests. Those methods read none of the instance's own fields, so any instance can make
 * them, even an empty one from the no-arg constructor.
 */
public class Paquete extends Base implements Parcelable {

    // clave de formulario que se envía al servicio en cada petición
    private static final String HEADER_FORMULARIO = "YOUR_FORM_HEADER_KEY";

    @SerializedName("PakID") private String pakID;
    @SerializedName("CondoID") private String condoID;
    @SerializedName("TorreID") private String torreID;
    @SerializedName("DeptoID") private String deptoID;
    @SerializedName("UID_Para") private String uIDPara;
    @SerializedName("Nombre_Para") private String nombrePara;
    @SerializedName("TipoPak") private String tipoPak;
    @SerializedName("NombreTipoPak") private String nombreTipoPak;
    @SerializedName("Descripcion") private String descripcion;
    /**
     * fRecibido, fEntregado and fCancelado keep the raw strings the service sends; nothing here
     * parses them as dates.
     */
    @SerializedName("FRecibido") private String fRecibido;
    @SerializedName("UIDRecibidoPor") private String uIDRecibidoPor;
    @SerializedName("NombreRecibidoPor") private String nombreRecibidoPor;
    @SerializedName("FEntregado") private String fEntregado;
    @SerializedName("UIDEntregadoPor") private String uIDEntregadoPor;
    @SerializedName("NombreEntregadoPor") private String nombreEntregadoPor;
    @SerializedName("NombreEntregadoA") private String nombreEntregadoA;
    @SerializedName("FCancelado") private String fCancelado;
    @SerializedName("UIDCanceladoPor") private String uIDCanceladoPor;
    @SerializedName("NombreCanceladoPor") private String nombreCanceladoPor;
    @SerializedName("Notas") private String notas;

    /**
     * Gives an instance with every field null, on which the request methods can still be called.
     */
    public Paquete() {
    }

    /**
     * Reads the twenty strings in exactly the order writeToParcel writes them. A Parcel holds no
     * field names, so adding, removing or reordering a field in one method without the other
     * shifts every later value into the wrong field.
     */
    protected Paquete(Parcel in) {
        this.pakID = in.readString();
        this.condoID = in.readString();
        this.torreID = in.readString();
        this.deptoID = in.readString();
        this.uIDPara = in.readString();
        this.nombrePara = in.readString();
        this.tipoPak = in.readString();
        this.nombreTipoPak = in.readString();
        this.descripcion = in.readString();
        this.fRecibido = in.readString();
        this.uIDRecibidoPor = in.readString();
        this.nombreRecibidoPor = in.readString();
        this.fEntregado = in.readString();
        this.uIDEntregadoPor = in.readString();
        this.nombreEntregadoPor = in.readString();
        this.nombreEntregadoA = in.readString();
        this.fCancelado = in.readString();
        this.uIDCanceladoPor = in.readString();
        this.nombreCanceladoPor = in.readString();
        this.notas = in.readString();
    }

    /**
     * The write order here is the contract for the Parcel constructor above; writeString accepts
     * null, so absent fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pakID);
        dest.writeString(this.condoID);
        dest.writeString(this.torreID);
        dest.writeString(this.deptoID);
        dest.writeString(this.uIDPara);
        dest.writeString(this.nombrePara);
        dest.writeString(this.tipoPak);
        dest.writeString(this.nombreTipoPak);
        dest.writeString(this.descripcion);
        dest.writeString(this.fRecibido);
        dest.writeString(this.uIDRecibidoPor);
        dest.writeString(this.nombreRecibidoPor);
        dest.writeString(this.fEntregado);
        dest.writeString(this.uIDEntregadoPor);
        dest.writeString(this.nombreEntregadoPor);
        dest.writeString(this.nombreEntregadoA);
        dest.writeString(this.fCancelado);
        dest.writeString(this.uIDCanceladoPor);
        dest.writeString(this.nombreCanceladoPor);
        dest.writeString(this.notas);
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, for example from an
     * Intent extra or a Bundle; newArray lets the platform rebuild Paquete arrays.
     */
    public static final Parcelable.Creator<Paquete> CREATOR = new Parcelable.Creator<Paquete>() {
        @Override
        public Paquete createFromParcel(Parcel source) {return new Paquete(source);}

        @Override
        public Paquete[] newArray(int size) {return new Paquete[size];}
    };

    /**
     * 0 means the flattened form holds no file descriptors, which fits because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each getter returns the stored string as is: null when the key was missing from the JSON or
     * the Parcel held null.
     */
    public String getPakID() {
        return pakID;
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

    public String getuIDPara() {
        return uIDPara;
    }

    public String getNombrePara() {
        return nombrePara;
    }

    public String getTipoPak() {
        return tipoPak;
    }

    public String getNombreTipoPak() {
        return nombreTipoPak;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getfRecibido() {
        return fRecibido;
    }

    public String getuIDRecibidoPor() {
        return uIDRecibidoPor;
    }

    public String getNombreRecibidoPor() {
        return nombreRecibidoPor;
    }

    public String getfEntregado() {
        return fEntregado;
    }

    public String getuIDEntregadoPor() {
        return uIDEntregadoPor;
    }

    public String getNombreEntregadoPor() {
        return nombreEntregadoPor;
    }

    public String getNombreEntregadoA() {
        return nombreEntregadoA;
    }

    public String getfCancelado() {
        return fCancelado;
    }

    public String getuIDCanceladoPor() {
        return uIDCanceladoPor;
    }

    public String getNombreCanceladoPor() {
        return nombreCanceladoPor;
    }

    public String getNotas() {
        return notas;
    }

    /**
     * Fetches the package list filtered by tower, unit, package type and estado, and passes
     * pdto.getLista() to onNext. The returned Subscription lets the caller unsubscribe so that a
     * late result is not delivered.
     */
    public Subscription obtenerPaquetes(String torreID, String deptoID, String tipoPak, String estado, Action1<ArrayList<Paquete>> onNext, Action1<Throwable> onError){
        return fromCallable(()->{
            // creamos el helper y ejecutamos para obtener la respuesta
            PaquetesDto pdto = RetrofitExecutor.execute(new RetrofitHelper(true)
                    .createService(PaquetesService.class)
                    .obtenerPaquetes(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(), torreID, deptoID, tipoPak, estado, HEADER_FORMULARIO));
            // An error is raised only when the code is nonzero and the description is non-empty.
            // For example, nError 5 with a message throws AutenticacionException, and onError
            // receives that message. nError 0, or a nonzero code with an empty description, lets
            // the list through. The same check guards every method below except the file download.
            if (pdto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !pdto.getAutenticacion().getDescError().equals(""))
                throw new AutenticacionException(pdto.getAutenticacion().getDescError());
            else
                return pdto.getLista();
        })
                .subscribe(onNext, onError);
    }

    /**
     * Registers a new package for the given tower, unit, type, description and recipient. onNext
     * gets the package object returned in the response, not this instance.
     */
    public Subscription registrarPaquete(String torreID, String deptoId, String tipoPak, String descripcion, String uIDPara, String nombrePara, Action1<Paquete> onNext, Action1<Throwable> onError){
        return fromCallable(()->{
            // creamos el helper y ejecutamos para obtener la respuesta
            PaqueteRegistroDto prdto = RetrofitExecutor.execute(new RetrofitHelper(true)
                    .createService(PaquetesService.class)
                    .registrarPaquete(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(), torreID, deptoId, tipoPak, descripcion, uIDPara, nombrePara, HEADER_FORMULARIO));
            // The response type PaqueteRegistroDto is shared by registration, edit, cancel,
            // delivery, notification and scan, and each of them takes its result from
            // getPaquete().
            if (prdto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !prdto.getAutenticacion().getDescError().equals(""))
                throw new AutenticacionException(prdto.getAutenticacion().getDescError());
            else
                return prdto.getPaquete();
        })
                .subscribe(onNext, onError);
    }

    /**
     * Updates an existing package. pkgId comes first in this method's parameters but goes to the
     * service after deptoId, so the argument order here does not mirror the service call.
     */
    public Subscription editarPaquete(String pkgId, String torreID, String deptoId, String tipoPak, String descripcion, String uIDPara, String nombrePara, Action1<Paquete> onNext, Action1<Throwable> onError){
        return fromCallable(()->{
            // creamos el helper y ejecutamos para obtener la respuesta
            PaqueteRegistroDto prdto = RetrofitExecutor.execute(new RetrofitHelper(true)
                    .createService(PaquetesService.class)
                    .editarPaquete(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(), torreID, deptoId, pkgId, tipoPak, descripcion, uIDPara, nombrePara, HEADER_FORMULARIO));
            if (prdto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !prdto.getAutenticacion().getDescError().equals(""))
                throw new AutenticacionException(prdto.getAutenticacion().getDescError());
            else
                return prdto.getPaquete();
        })
                .subscribe(onNext, onError);
    }

    /**
     * Loads the package types for the user's default condo. Only the shared credentials and
     * HEADER_FORMULARIO are sent, with no filters, and onNext receives tpdto.getLista().
     */
    public Subscription obtenerTipoPaquetes(Action1<List<TipoPaquete>> onNext, Action1<Throwable> onError){
        return fromCallable(()->{
            // creamos el helper y ejecutamos para obtener la respuesta
            TiposPaquetesDto tpdto = RetrofitExecutor.execute(new RetrofitHelper(true)
                    .createService(PaquetesService.class)
                    .obtenerTipoPaquetes(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(), HEADER_FORMULARIO));
            if (tpdto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !tpdto.getAutenticacion().getDescError().equals(""))
                throw new AutenticacionException(tpdto.getAutenticacion().getDescError());
            else
                return tpdto.getLista();
        })
                .subscribe(onNext, onError);
    }

    /**
     * Cancels the package identified by pkgId and passes the package from the response to onNext.
     */
    public Subscription cancelaPaquete(String pkgId, Action1<Paquete> onNext, Action1<Throwable> onError){
        return fromCallable(()->{
            // creamos el helper y ejecutamos para obtener la respuesta
            PaqueteRegistroDto prdto = RetrofitExecutor.execute(new RetrofitHelper(true)
                    .createService(PaquetesService.class)
                    .cancelaPaquete(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(), pkgId, HEADER_FORMULARIO));
            if (prdto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !prdto.getAutenticacion().getDescError().equals(""))
                throw new AutenticacionException(prdto.getAutenticacion().getDescError());
            else
                return prdto.getPaquete();
        })
                .subscribe(onNext, onError);
    }

    /**
     * Marks paqueteID as delivered. It sends usuariosID, recogioNombre and notas exactly as given,
     * with no local checks on any of them.
     */
    public Subscription entregarPaquete(String paqueteID, String usuariosID, String recogioNombre, String notas, Action1<Paquete> onNext, Action1<Throwable> onError){
        return fromCallable(()->{
            // creamos el helper y ejecutamos para obtener la respuesta
            PaqueteRegistroDto prdto = RetrofitExecutor.execute(new RetrofitHelper(true)
                    .createService(PaquetesService.class)
                    .entregarPaquete(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(), paqueteID, usuariosID, recogioNombre, notas, HEADER_FORMULARIO));
            if (prdto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !prdto.getAutenticacion().getDescError().equals(""))
                throw new AutenticacionException(prdto.getAutenticacion().getDescError());
            else
                return prdto.getPaquete();
        })
                .subscribe(onNext, onError);
    }

    /**
     * Sends mensaje about paqueteID to usuariosID through the service. The result is again the
     * package from the response, not a delivery status for the message.
     */
    public Subscription notificarPaquete(String paqueteID, String usuariosID, String mensaje, Action1<Paquete> onNext, Action1<Throwable> onError){
        return fromCallable(()->{
            // creamos el helper y ejecutamos para obtener la respuesta
            PaqueteRegistroDto prdto = RetrofitExecutor.execute(new RetrofitHelper(true)
                    .createService(PaquetesService.class)
                    .notificarPaquete(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(), paqueteID, usuariosID, mensaje, HEADER_FORMULARIO));
            if (prdto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !prdto.getAutenticacion().getDescError().equals(""))
                throw new AutenticacionException(prdto.getAutenticacion().getDescError());
            else
                return prdto.getPaquete();
        })
                .subscribe(onNext, onError);
    }

    /**
     * Looks up a package by the scanned value in paqueteIDCode. A code the service does not match
     * reaches onNext as whatever getPaquete() returns, unless the response also carries a nonzero
     * error code with a description.
     */
    public Subscription scanPak(String paqueteIDCode, Action1<Paquete> onNext, Action1<Throwable> onError){
        return fromCallable(()->{
            // creamos el helper y ejecutamos para obtener la respuesta
            PaqueteRegistroDto pgpdto = RetrofitExecutor.execute(new RetrofitHelper(true)
                    .createService(PaquetesService.class)
                    .scanPak(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(), paqueteIDCode, HEADER_FORMULARIO));
            if (pgpdto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue() && !pgpdto.getAutenticacion().getDescError().equals(""))
                throw new AutenticacionException(pgpdto.getAutenticacion().getDescError());
            else
                return pgpdto.getPaquete();
        })
                .subscribe(onNext, onError);
    }

    /**
     * Builds the status filter list locally, with no request. A new list is created on each call,
     * so a caller may change it without affecting later calls.
     */
    public ArrayList<EstadoPaquete> obtenerEstadosPaquete(){
        ArrayList<EstadoPaquete> fltEstados = new ArrayList<>();
        // Ids are strings, listed in display order 0, 2, 3, 4; the list holds four entries.
        fltEstados.add(new EstadoPaquete("0", "TODOS"));
        fltEstados.add(new EstadoPaquete("2", "Entregados"));
        fltEstados.add(new EstadoPaquete("3", "No Entregados"));
        fltEstados.add(new EstadoPaquete("4", "Cancelados"));
        return fltEstados;
    }

    /**
     * Joins getNombre() of the selected users, each followed by ", ". Selected names X and Y give
     * "X, Y, ", keeping the trailing separator; no selection or an empty list gives "". Unlike the
     * identifier builder below, there is a space after each comma.
     */
    public String construirCadenaUsuariosSeleccionados(ArrayList<UsuarioDepto> listUsuarios){

        String usuariosSeleccionados = "";

        // Names follow the order of listUsuarios; a null list throws NullPointerException in the
        // for-each.
        for (UsuarioDepto item : listUsuarios){
            if (item.isSelected())
                usuariosSeleccionados += item.getNombre() + ", ";
        }

        return usuariosSeleccionados;
    }

    /**
     * Adds the uID of selected items only, each followed by a comma with no space. For selected
     * uIDs 5 and 7 the result is "5,7,". An empty list or no selection gives "".
     */
    public String construirIdentificadoresUsuariosSeleccionados(ArrayList<UsuarioDepto> listUsuarios){

        String usuariosSeleccionados = "";

        for (UsuarioDepto item : listUsuarios)
            if (item.isSelected())
                usuariosSeleccionados += item.getuID() + ",";

        return usuariosSeleccionados;
    }

    /**
     * Downloads the document of kind tipoDoc for a package through createServiceForFile and hands
     * the raw body stream to onNext. There is no authentication check here, because the response
     * is a ResponseBody rather than a DTO. HEADER_FORMULARIO is passed before pakID and tipoDoc in
     * this call.
     */
    public Subscription obtenerArchivoPaquete(String pakID, String tipoDoc, Action1<InputStream> onNext, Action1<Throwable> onError){
        return fromCallable(()->{
            // creamos el helper y ejecutamos para obtener la respuesta
            ResponseBody rtb = RetrofitExecutor.execute(new RetrofitHelper(true)
                    .createServiceForFile(PaquetesService.class)
                    .obtenerArchivoPaquete(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(), HEADER_FORMULARIO, pakID, tipoDoc));
            // The stream reads from the OkHttp response body, so whoever receives it in onNext
            // must consume and close it; closing it frees the underlying connection.
            return rtb.byteStream();
        })
                .subscribe(onNext, onError);
    }

}
