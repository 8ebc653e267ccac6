/*
 * Declares Retrofit form-POST calls that read and change package records on the server. Six calls
 * answer with the same PaqueteRegistroDto, so callers read one result shape for every change.
 * obtenerArchivoPaquete alone returns a raw ResponseBody, and SKey sits last in every call except
 * that one, where it follows CondoID.
 */
package mx.com.zenlezo.data.net.service;

import mx.com.zenlezo.data.net.dto.PaqueteRegistroDto;
import mx.com.zenlezo.data.net.dto.PaquetesDto;
import mx.com.zenlezo.data.net.dto.TiposPaquetesDto;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaquetesService {

    @FormUrlEncoded
    @POST("CancelaPaquete")
    Call<PaqueteRegistroDto> cancelaPaquete(@Field("UID") String uid, @Field("PWD") String PWD, @Field("CondoID") String CondoID, @Field("PakID") String PakID, @Field("SKey") String skey);

    /**
     * Takes the same fields as registrarPaquete plus PakID, placed after DeptoID.
     */
    @FormUrlEncoded
    @POST("EditPaquete")
    Call<PaqueteRegistroDto> editarPaquete(@Field("UID") String uid, @Field("PWD") String PWD, @Field("CondoID") String CondoID, @Field("TorreID") String TorreID, @Field("DeptoID") String DeptoID, @Field("PakID") String PakID,@Field("TipoPak") String TipoPak, @Field("Descripcion") String descripcion, @Field("UID_Para") String uid_Para, @Field("Nombre_Para") String nombre_Para, @Field("SKey") String skey);

    @FormUrlEncoded
    @POST("EntregaPaquete")
    Call<PaqueteRegistroDto> entregarPaquete(@Field("UID") String uid, @Field("PWD") String PWD, @Field("CondoID") String CondoID, @Field("PakID") String PakID, @Field("UID_EntregadoA") String uid_EntregadoA, @Field("NombreEntregadoA") String nombreEntregadoA, @Field("Notas") String notas, @Field("SKey") String skey);

    /**
     * ListaUID2Notify goes as one form field; Retrofit sends exactly the String given, with no
     * splitting or joining.
     */
    @FormUrlEncoded
    @POST("NotificaPaquete")
    Call<PaqueteRegistroDto> notificarPaquete(@Field("UID") String uid, @Field("PWD") String PWD, @Field("CondoID") String CondoID, @Field("PakID") String PakID, @Field("ListaUID2Notify") String listaUID2Notify, @Field("Texto") String texto, @Field("SKey") String skey);

    /**
     * Returns the unparsed ResponseBody so the file bytes reach the caller as-is; the caller must
     * read and close the body, or the connection stays held.
     */
    @FormUrlEncoded
    @POST("GetFilePaquete")
    Call<ResponseBody> obtenerArchivoPaquete(@Field("UID") String uid, @Field("PWD") String PWD, @Field("CondoID") String CondoID, @Field("SKey") String skey, @Field("PakID") String PakID, @Field("FileType") String FileType);

    /**
     * A null TipoPak or Cuales drops that key from the form, since Retrofit skips null field
     * values.
     */
    @FormUrlEncoded
    @POST("Get_ListaPaquetes")
    Call<PaquetesDto> obtenerPaquetes(@Field("UID") String uid, @Field("PWD") String PWD, @Field("CondoID") String CondoID, @Field("TorreID") String TorreID, @Field("DeptoID") String DeptoID, @Field("TipoPak") String TipoPak, @Field("Cuales") String Cuales, @Field("SKey") String skey);

    @FormUrlEncoded
    @POST("Get_TiposPaquetes")
    Call<TiposPaquetesDto> obtenerTipoPaquetes(@Field("UID") String uid, @Field("PWD") String PWD, @Field("CondoID") String CondoID,@Field("SKey") String skey);

    @FormUrlEncoded
    @POST("AddPaquete")
    Call<PaqueteRegistroDto> registrarPaquete(@Field("UID") String uid, @Field("PWD") String PWD, @Field("CondoID") String CondoID, @Field("TorreID") String TorreID, @Field("DeptoID") String DeptoID, @Field("TipoPak") String TipoPak, @Field("Descripcion") String descripcion, @Field("UID_Para") String uid_Para, @Field("Nombre_Para") String nombre_Para, @Field("SKey") String sKey);

    /**
     * QRCode is sent as given, apart from form URL encoding.
     */
    @FormUrlEncoded
    @POST("ScanPak")
    Call<PaqueteRegistroDto> scanPak(@Field("UID") String uid, @Field("PWD") String PWD, @Field("CondoID") String CondoID, @Field("QRCode") String QRCode, @Field("SKey") String skey);

}
