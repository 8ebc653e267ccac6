/*
 * One message in a ticket's conversation, read by Gson with its author, alignment and attachment
 * list. It also fetches a ticket's full detail. obtenerDetalleTicket sends the stored usuario's
 * uID, pWD and default condo, torre and depto together with the given ticketID. It passes the
 * whole TicketMensajesDto to onSuccess rather than a TicketMensaje. The instance used to make the
 * call is left unchanged.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.TicketMensajesDto;
import mx.com.zenlezo.data.net.service.MesaAyudaService;
import mx.com.zenlezo.data.prefs.UserPreferences;

import rx.Subscription;
import rx.functions.Action1;

public class TicketMensaje extends Base{

    public static final String LEFT = "LEFT";

    @SerializedName("TicketID")
    private String ticketID;
    @SerializedName("FechaRegistro")
    private String fechaRegistro;
    @SerializedName("Descripcion")
    private String descripcion;
    @SerializedName("UIDAutor")
    private String uIDAutor;
    @SerializedName("NombreAutor")
    private String nombreAutor;
    @SerializedName("EsTicket")
    private String esTicket;
    @SerializedName("Alineacion")
    private String alineacion;
    /**
     * Stays null, rather than empty, when the response has no Attachments key.
     */
    @SerializedName("Attachments")
    private ArrayList<TicketAttachment> attachments;

    public String getTicketID() {
        return ticketID;
    }

    public String getFechaRegistro() {
        return fechaRegistro;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getuIDAutor() {
        return uIDAutor;
    }

    public String getNombreAutor() {
        return nombreAutor;
    }

    public String getEsTicket() {
        return esTicket;
    }

    public String getAlineacion() {
        return alineacion;
    }

    public ArrayList<TicketAttachment> getAttachments() {
        return attachments;
    }

    /**
     * Unlike Saldos.obtenerSaldos, torre and depto are not parameters here; they always come from
     * the stored default acceso. A ticket under another torre or depto is therefore requested with
     * the default values.
     */
    public Subscription obtenerDetalleTicket(String ticketID, Action1<TicketMensajesDto> onSuccess, Action1<Throwable> onError){
        return fromCallable(() -> RetrofitExecutor.execute(new RetrofitHelper(true)
                .createService(MesaAyudaService.class)
                .obtenerDetalleTicket(
                        UserPreferences.getUsuario().getuID()
                        , UserPreferences.getUsuario().getpWD()
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID()
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID()
                        , UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID()
                        , ticketID
                        , "YOUR_APP_ID"
                )))
                .subscribe(onSuccess, onError);
    }

}
