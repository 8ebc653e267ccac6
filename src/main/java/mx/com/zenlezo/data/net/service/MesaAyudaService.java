/*
 * Declares the Retrofit form-POST calls for a help-desk ticket flow, each building a Call that is
 * sent only when executed or enqueued. The three calls to HDTicketUpdate, NewHDTicket and
 * UploadPhoto2Ticket send the key as Skey in third place, while the four Get calls send SKey last.
 * Form keys go out exactly as written, so their spelling and case must match what the server
 * reads.
 */
package mx.com.zenlezo.data.net.service;

import mx.com.zenlezo.data.net.dto.ResultadoFotoDto;
import mx.com.zenlezo.data.net.dto.TicketCategoriaDto;
import mx.com.zenlezo.data.net.dto.TicketDto;
import mx.com.zenlezo.data.net.dto.TicketMensajesDto;
import mx.com.zenlezo.data.net.dto.TicketPrioridadDto;
import mx.com.zenlezo.data.net.dto.TicketUpdateDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MesaAyudaService {

    /**
     * Cerrar is a String, so the flag format the server expects is produced by the caller; the
     * reply uses the same TicketUpdateDto type as registrarTicket.
     */
    @FormUrlEncoded
    @POST("HDTicketUpdate")
    Call<TicketUpdateDto> actualizarTicket(@Field("UID") String uid, @Field("PWD") String PWD, @Field("Skey") String skey, @Field("CondoID") String CondoID, @Field("TorreID") String TorreID, @Field("DeptoID") String DeptoID, @Field("TicketID") String TicketID, @Field("Respuesta") String respuesta, @Field("Cerrar") String cerrar);

    @FormUrlEncoded
    @POST("GetHDClases")
    Call<TicketCategoriaDto> obtenerCategorias(@Field("UID") String uid, @Field("PWD") String PWD, @Field("CondoID") String CondoID, @Field("SKey") String skey);

    @FormUrlEncoded
    @POST("GetHDTicket")
    Call<TicketMensajesDto> obtenerDetalleTicket(@Field("UID") String uid, @Field("PWD") String PWD, @Field("CondoID") String CondoID, @Field("TorreID") String TorreID, @Field("DeptoID") String DeptoID, @Field("TicketID") String TicketID, @Field("SKey") String skey);

    @FormUrlEncoded
    @POST("GetHDPrioridades")
    Call<TicketPrioridadDto> obtenerPrioridades(@Field("UID") String uid, @Field("PWD") String PWD, @Field("CondoID") String CondoID, @Field("SKey") String skey);

    /**
     * Dias is the only int field here, so it is always present in the form, e.g. 30 is sent as
     * "30"; the String filters can instead be omitted by passing null, which Retrofit skips.
     */
    @FormUrlEncoded
    @POST("GetHDTickets")
    Call<TicketDto> obtenerTickets(@Field("UID") String uid, @Field("PWD") String PWD, @Field("CondoID") String CondoID, @Field("TorreID") String TorreID, @Field("DeptoID") String DeptoID, @Field("CategoID") String CategoID, @Field("PrioridadID") String PrioridadID, @Field("Status") String status, @Field("Dias") int dias, @Field("SKey") String skey);

    @FormUrlEncoded
    @POST("NewHDTicket")
    Call<TicketUpdateDto> registrarTicket(@Field("UID") String uid, @Field("PWD") String PWD, @Field("Skey") String skey, @Field("CondoID") String CondoID, @Field("TorreID") String TorreID, @Field("DeptoID") String DeptoID, @Field("Titulo") String titulo, @Field("Categoria") String categoria, @Field("Prioridad") String prioridad, @Field("Descripcion") String descripcion, @Field("Alertas") String alertas);

    /**
     * Photo is a form field, not a multipart part, so the image must already be encoded as a
     * string, and form URL-encoding then escapes reserved characters, enlarging the body.
     */
    @FormUrlEncoded
    @POST("UploadPhoto2Ticket")
    Call<ResultadoFotoDto> subirFoto(@Field("UID") String uid, @Field("PWD") String PWD, @Field("Skey") String skey, @Field("CondoID") String CondoID, @Field("TicketID") String TicketID, @Field("RespuestaID") String RespuestaID, @Field("FileName") String FileName, @Field("Photo") String Photo);
}
