/*
 * Models a help-desk ticket that Gson reads from the server's JSON and that Android can pass
 * between components as a Parcelable. It also carries the network operations for tickets: listing,
 * answering or closing, registering, and uploading photos. Each operation sends the stored
 * usuario's uID, pWD and default condo, and most also send its default torre and depto. Results
 * reach the caller through the onSuccess and onError actions and an RxJava Subscription. Photo
 * upload reads and encodes every file first, then sends them one request at a time.
 */
package mx.com.zenlezo.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.ResultadoFotoDto;
import mx.com.zenlezo.data.net.dto.TicketUpdateDto;
import mx.com.zenlezo.data.net.service.MesaAyudaService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.utils.exception.AutenticacionException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.math.NumberUtils;

import rx.Subscription;
import rx.functions.Action1;

public class Ticket extends Base implements Parcelable{

    private static final String TAG = "Ticket";

    @SerializedName("TicketID")
    private String ticketID;
    @SerializedName("Titulo")
    private String titulo;
    @SerializedName("Alertas")
    private String alertas;
    @SerializedName("FechaRegistro")
    private String fechaRegistro;
    @SerializedName("Prioridad")
    private String prioridad;
    @SerializedName("Imagen")
    private String imagen;
    @SerializedName("CategoNombre")
    private String categoNombre;
    @SerializedName("UIDResponsable")
    private String uIDResponsable;
    @SerializedName("NombreResponsable")
    private String nombreResponsable;
    @SerializedName("Status")
    private String status;
    @SerializedName("LeidoUsr")
    private String leidoUsr;
    @SerializedName("IDMail")
    private String iDMail;
    /**
     * The ints default to 0 when the JSON key is missing; every other field stays null.
     */
    @SerializedName("NAttachments")
    private int nAttachments;
    @SerializedName("NRespuestas")
    private int nRespuestas;
    /**
     * Kept as a String rather than a boolean, so its values are whatever text the server sends.
     */
    @SerializedName("EstaCerrado")
    private String estaCerrado;

    public Ticket(){}

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method without the other shifts every later value into the wrong
     * field.
     */
    protected Ticket(Parcel in) {
        ticketID = in.readString();
        titulo = in.readString();
        alertas = in.readString();
        fechaRegistro = in.readString();
        prioridad = in.readString();
        imagen = in.readString();
        categoNombre = in.readString();
        uIDResponsable = in.readString();
        nombreResponsable = in.readString();
        status = in.readString();
        leidoUsr = in.readString();
        iDMail = in.readString();
        nAttachments = in.readInt();
        nRespuestas = in.readInt();
        estaCerrado = in.readString();
    }

    /**
     * The flags argument is ignored; all fields are written as plain strings and ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketID);
        dest.writeString(titulo);
        dest.writeString(alertas);
        dest.writeString(fechaRegistro);
        dest.writeString(prioridad);
        dest.writeString(imagen);
        dest.writeString(categoNombre);
        dest.writeString(uIDResponsable);
        dest.writeString(nombreResponsable);
        dest.writeString(status);
        dest.writeString(leidoUsr);
        dest.writeString(iDMail);
        dest.writeInt(nAttachments);
        dest.writeInt(nRespuestas);
        dest.writeString(estaCerrado);
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild Ticket objects from a Parcel; it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };

    public String getTicketID() {
        return ticketID;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getAlertas() {
        return alertas;
    }

    public String getFechaRegistro() {
        return fechaRegistro;
    }

    public String getPrioridad() {
        return prioridad;
    }

    public String getImagen() {
        return imagen;
    }

    public String getCategoNombre() {
        return categoNombre;
    }

    public String getuIDResponsable() {
        return uIDResponsable;
    }

    public String getNombreResponsable() {
        return nombreResponsable;
    }

    public String getStatus() {
        return status;
    }

    public String getLeidoUsr() {
        return leidoUsr;
    }

    public String getiDMail() {
        return iDMail;
    }

    public int getnAttachments() {
        return nAttachments;
    }

    public int getnRespuestas() {
        return nRespuestas;
    }

    public String getEstaCerrado() {
        return estaCerrado;
    }

    /**
     * Changes only this local copy; nothing here sends the new value to the server.
     */
    public void setEstaCerrado(String estaCerrado) {
        this.estaCerrado = estaCerrado;
    }

    /**
     * The filters go out exactly as given. Torre and depto are not parameters here; they come from
     * the stored default acceso. Only the response's ticket list is passed to onSuccess, not the
     * wrapper around it.
     */
    public Subscription obtenerTickets(String categoID, String prioridadID, String status, int numeroDias, Action1<ArrayList<Ticket>> onSuccess, Action1<Throwable> onError){
        return fromCallable(() -> RetrofitExecutor.execute(new RetrofitHelper(true)
                .createService(MesaAyudaService.class)
                .obtenerTickets(UserPreferences.getUsuario().getuID()
                        , UserPreferences.getUsuario().getpWD()
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID()
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID()
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID()
                        , categoID
                        , prioridadID
                        , status
                        , numeroDias
                        , "YOUR_APP_ID"
                ))
                .getTickets())
                .subscribe(onSuccess, onError);
    }

    /**
     * Note the argument order: the app identifier comes third here, before condo, torre and depto,
     * whereas obtenerTickets sends it last. The full TicketUpdateDto is passed to onSuccess.
     */
    public Subscription actualizarTicket(String ticketID, String respuesta, String cerrar, Action1<TicketUpdateDto> onSuccess, Action1<Throwable> onError){
        return fromCallable(() -> RetrofitExecutor.execute(new RetrofitHelper(true)
                .createService(MesaAyudaService.class)
                .actualizarTicket(UserPreferences.getUsuario().getuID()
                        , UserPreferences.getUsuario().getpWD()
                        , "YOUR_APP_ID"
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID()
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID()
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID()
                        , ticketID
                        , respuesta
                        , cerrar
                )))
                .subscribe(onSuccess, onError);
    }

    /**
     * The arguments follow the same leading order as actualizarTicket, then the ticket's own
     * fields. Whatever the server returns as a TicketUpdateDto is passed to onSuccess unchanged.
     */
    public Subscription registrarTicket(String titulo, String categoria, String prioridad, String descripcion, String alertas, Action1<TicketUpdateDto> onSuccess, Action1<Throwable> onError){
        return fromCallable(() -> RetrofitExecutor.execute(new RetrofitHelper(true)
                .createService(MesaAyudaService.class)
                .registrarTicket(UserPreferences.getUsuario().getuID()
                        , UserPreferences.getUsuario().getpWD()
                        , "YOUR_APP_ID"
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID()
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID()
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID()
                        , titulo
                        , categoria
                        , prioridad
                        , descripcion
                        , alertas
                )))
                .subscribe(onSuccess, onError);
    }

    /**
     * Uses fromCallableNewThread rather than fromCallable, because the work reads files and makes
     * several requests in sequence. onSuccess receives true only after every file has been sent.
     */
    public Subscription subirFotos(String ticketID, String respuestaID, List<File> archivos, Action1<Boolean> onSuccess, Action1<Throwable> onError){
        return fromCallableNewThread(() -> {

            // These two lists are parallel: index i in codificados and nombres always refers to
            // the same file.
            List<String> codificados = new ArrayList<>();
            List<String> nombres = new ArrayList<>();

            // Every file is read and encoded before any request is sent. A failing read therefore
            // aborts with nothing uploaded, but all encoded contents are held in memory at once.
            for (File archivo : archivos){
                // Base64.DEFAULT inserts line breaks into the output; the string is sent exactly
                // as encoded.
                String base64 = Base64.encodeToString(FileUtils.readFileToByteArray(archivo),Base64.DEFAULT);
                codificados.add(base64);
                nombres.add(archivo.getName());
            }

            // One request per file, in list order. If file 3 of 5 fails, files 1 and 2 stay
            // uploaded and files 4 and 5 are never sent.
            for (int i = 0; i < codificados.size(); i++) {
                ResultadoFotoDto resultadoFotoDto = RetrofitExecutor.execute(new RetrofitHelper(true)
                        .createService(MesaAyudaService.class)
                        .subirFoto(UserPreferences.getUsuario().getuID()
                                , UserPreferences.getUsuario().getpWD()
                                , "YOUR_APP_ID"
                                , UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID()
                                , ticketID
                                , respuestaID
                                , nombres.get(i)
                                , codificados.get(i)
                        ));
                // Both parts must hold before the upload counts as failed: a nonzero nError and a
                // non-empty descError. For example, nError 5 with descError "" does not throw.
                if (resultadoFotoDto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO
                        && !resultadoFotoDto.getAutenticacion().getDescError().equals("")){
                    // Throwing here ends the loop, so the remaining files are skipped, and the
                    // exception goes to the error path instead of onSuccess.
                    throw new AutenticacionException(resultadoFotoDto.getAutenticacion().getDescError());
                }
            }

            // With an empty archivos list the loops do nothing and this still returns true without
            // making any request.
            return true;
        }).subscribe(onSuccess, onError);
    }

}
