/*
 * Declares the Retrofit endpoints for frequent visitors, their visit passes and pass scans. Each
 * method maps to one POST whose path is resolved against the base URL of the Retrofit instance
 * that creates the service, and sends its arguments as form-encoded fields named by the @Field
 * annotations. Every call carries UID, PWD, CondoID and SKey, and each adds tower, department,
 * visitor or pass IDs as it needs. Nothing is sent until the caller runs the returned Call with
 * execute() or enqueue(). The converter configured on that Retrofit instance turns the reply into
 * the DTO named in the type parameter, except for the pass file, which comes back as raw bytes.
 */
package mx.com.zenlezo.data.net.service;

import mx.com.zenlezo.data.net.dto.PaseDto;
import mx.com.zenlezo.data.net.dto.ReportePasesDto;
import mx.com.zenlezo.data.net.dto.ResultadoFotoDto;
import mx.com.zenlezo.data.net.dto.ResultadoOperacionDto;
import mx.com.zenlezo.data.net.dto.VisitantesFrecuentesDto;
import mx.com.zenlezo.data.net.dto.VisitantesFrecuentesEditarDto;
import mx.com.zenlezo.data.net.dto.VisitantesFrecuentesEliminarDto;
import mx.com.zenlezo.data.net.dto.VisitantesFrecuentesRegistroDto;
import mx.com.zenlezo.data.net.dto.VisitantesRelacionesDto;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VisitantesFrecuentesService {

    /**
     * Reports a scan of the pass named by PaseID at the moment given in ScanDate. The date goes
     * out exactly as passed, so the caller decides its format.
     */
    @FormUrlEncoded
    @POST("CheckIn")
    Call<ResultadoOperacionDto> checkIn(@Field("UID") String uID,
                                        @Field("PWD") String pWD,
                                        @Field("CondoID") String condoID,
                                        @Field("SKey") String sKey,
                                        @Field("PaseID") String paseID,
                                        @Field("ScanDate") String scanDate);

    /**
     * Updates an existing visitor with the same field set as registrarV2 plus VisitanteID, which
     * picks the record to change. NDias is an int and travels as its decimal text, so 7 becomes
     * "7". DiasSemana is an opaque string that the caller builds.
     */
    @FormUrlEncoded
    @POST("EditVisitanteV2")
    Call<VisitantesFrecuentesEditarDto> editar(@Field("UID") String uID,
                                               @Field("PWD") String pWD,
                                               @Field("CondoID") String condoID,
                                               @Field("TorreID") String torreID,
                                               @Field("DeptoID") String deptoID,
                                               @Field("SKey") String sKey,
                                               @Field("VisitanteID") String visitanteID,
                                               @Field("Nombre") String nombre,
                                               @Field("Relacion") String relacion,
                                               @Field("FechaInicio") String fechaInicio,
                                               @Field("NDias") int nDias,
                                               @Field("UnaOcasion") String unaOcasion,
                                               @Field("Comentarios") String comentarios,
                                               @Field("DiasSemana") String diasSemana);

    /**
     * Sends the condominium, tower and department IDs alongside VisitanteID, in the same order
     * that obtenerVisitantesFrecuentes uses them.
     */
    @FormUrlEncoded
    @POST("DelVisitante")
    Call<VisitantesFrecuentesEliminarDto> eliminar(@Field("UID") String uID,
                                                   @Field("PWD") String pWD,
                                                   @Field("CondoID") String condoID,
                                                   @Field("TorreID") String torreID,
                                                   @Field("DeptoID") String deptoID,
                                                   @Field("SKey") String sKey,
                                                   @Field("VisitanteID") String visitanteID);

    /**
     * Asks the server to send the pass in PaseID to Direcciones. That is a single string field, so
     * the caller builds it before the call.
     */
    @FormUrlEncoded
    @POST("EnviarPase")
    Call<ResultadoOperacionDto> enviarPase(@Field("UID") String uID,
                                             @Field("PWD") String pWD,
                                             @Field("CondoID") String condoID,
                                             @Field("SKey") String sKey,
                                             @Field("PaseID") String paseID,
                                             @Field("Direcciones") String direcciones);

    /**
     * Returns the pass in the format chosen by FileType as an untyped ResponseBody, so no
     * converter runs. The caller reads the bytes and must close the body to release the
     * connection.
     */
    @FormUrlEncoded
    @POST("GetFilePase")
    Call<ResponseBody> obtenerArchivoPase(@Field("UID") String uID,
                                      @Field("PWD") String pWD,
                                      @Field("CondoID") String condoID,
                                      @Field("SKey") String sKey,
                                      @Field("PaseID") String paseID,
                                      @Field("FileType") String fileType);

    /**
     * Finds a pass by the text read from its QR code rather than by PaseID, and sends the scan
     * time with it. checkIn, by contrast, identifies the pass by its ID.
     */
    @FormUrlEncoded
    @POST("GetPase")
    Call<PaseDto> obtenerPase(@Field("UID") String uID,
                              @Field("PWD") String pWD,
                              @Field("CondoID") String condoID,
                              @Field("SKey") String sKey,
                              @Field("QRCode") String qrCode,
                              @Field("ScanDate") String scanDate);

    /**
     * Fetches the relation values offered for visitors at condominium and tower level. No DeptoID
     * is sent.
     */
    @FormUrlEncoded
    @POST("GetVisRelaciones")
    Call<VisitantesRelacionesDto> obtenerRelaciones(@Field("UID") String uID,
                                                    @Field("PWD") String pWD,
                                                    @Field("CondoID") String condoID,
                                                    @Field("TorreID") String torreID,
                                                    @Field("SKey") String sKey);

    /**
     * Requests pass movements between FechaIni and FechaFin for one condominium, tower and
     * department. SKey is the third parameter here, before CondoID, so positional arguments must
     * follow this signature and not be copied from another call.
     */
    @FormUrlEncoded
    @POST("GetSecurityPassMovimientos")
    Call<ReportePasesDto> obtenerReporteMovimientos(@Field("UID") String uID,
                                                    @Field("PWD") String pWD,
                                                    @Field("SKey") String sKey,
                                                    @Field("CondoID") String condoID,
                                                    @Field("TorreID") String torreID,
                                                    @Field("DeptoID") String deptoID,
                                                    @Field("FechaIni") String fechaIni,
                                                    @Field("FechaFin") String fechaFin);

    /**
     * Lists the frequent visitors of one department, narrowed by Filtro. SKey is the last
     * parameter in this signature.
     */
    @FormUrlEncoded
    @POST("GetVisitantes")
    Call<VisitantesFrecuentesDto> obtenerVisitantesFrecuentes(@Field("UID") String uID,
                                                              @Field("PWD") String pWD,
                                                              @Field("CondoID") String condoID,
                                                              @Field("TorreID") String torreID,
                                                              @Field("DeptoID") String deptoID,
                                                              @Field("Filtro") String filtro,
                                                              @Field("SKey") String sKey);

    /**
     * Registers a visitor without weekday data. registrarV2 is the same call against
     * AddVisitanteV2 with an extra DiasSemana field, and both replies parse into
     * VisitantesFrecuentesRegistroDto.
     */
    @FormUrlEncoded
    @POST("AddVisitante")
    Call<VisitantesFrecuentesRegistroDto> registrar(@Field("UID") String uID,
                                                    @Field("PWD") String pWD,
                                                    @Field("CondoID") String condoID,
                                                    @Field("TorreID") String torreID,
                                                    @Field("DeptoID") String deptoID,
                                                    @Field("SKey") String sKey,
                                                    @Field("Nombre") String nombre,
                                                    @Field("Relacion") String relacion,
                                                    @Field("FechaInicio") String fechaInicio,
                                                    @Field("NDias") int nDias,
                                                    @Field("UnaOcasion") String unaOcasion,
                                                    @Field("Comentarios") String comentarios);

    /**
     * Takes the fields of registrar plus DiasSemana and posts them to AddVisitanteV2. editar
     * mirrors this field set for updates.
     */
    @FormUrlEncoded
    @POST("AddVisitanteV2")
    Call<VisitantesFrecuentesRegistroDto> registrarV2(@Field("UID") String uID,
                                                    @Field("PWD") String pWD,
                                                    @Field("CondoID") String condoID,
                                                    @Field("TorreID") String torreID,
                                                    @Field("DeptoID") String deptoID,
                                                    @Field("SKey") String sKey,
                                                    @Field("Nombre") String nombre,
                                                    @Field("Relacion") String relacion,
                                                    @Field("FechaInicio") String fechaInicio,
                                                    @Field("NDias") int nDias,
                                                    @Field("UnaOcasion") String unaOcasion,
                                                    @Field("Comentarios") String comentarios,
                                                    @Field("DiasSemana") String diasSemana);

    /**
     * Attaches a photo to the pass log entry named by PaseID and LogID. Photo is a String form
     * field, so the image must already be text-encoded by the caller, and the whole payload goes
     * in one request body. The key is the third parameter here, before CondoID.
     */
    @FormUrlEncoded
    @POST("UploadPhoto2Pase")
    Call<ResultadoFotoDto> subirFoto(@Field("UID") String uID,
                                     @Field("PWD") String pWD,
                                     @Field("Skey") String sKey,
                                     @Field("CondoID") String condoID,
                                     @Field("PaseID") String paseID,
                                     @Field("LogID") String logID,
                                     @Field("FileName") String fileName,
                                     @Field("Photo") String photo);
}
