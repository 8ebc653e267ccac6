/*
 * Declares Retrofit form-POST calls for common-area bookings: area lookup, date-range listing,
 * creation, cancellation, and receipt or calendar download. cancelar, descargaReservacion,
 * obtenerRecibo and registrar send SKey third, while obtenerAreasComunes and obtenerReservaciones
 * send it last. Every parameter is a String, so a swapped argument still compiles and argument
 * order must be checked against each signature.
 */
package mx.com.zenlezo.data.net.service;

import mx.com.zenlezo.data.net.dto.AreasComunesDto;
import mx.com.zenlezo.data.net.dto.CalReservacionDto;
import mx.com.zenlezo.data.net.dto.ReciboDto;
import mx.com.zenlezo.data.net.dto.ReservacionCancelacionDto;
import mx.com.zenlezo.data.net.dto.ReservacionRegistroDto;
import mx.com.zenlezo.data.net.dto.ReservacionesDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReservacionesService {

    @FormUrlEncoded
    @POST("CancelaReservacion")
    Call<ReservacionCancelacionDto> cancelar(@Field("UID") String uid,@Field("PWD") String pwd,@Field("SKey") String SKey,@Field("CondoID") String CondoID, @Field("TorreID") String torreID,  @Field("DeptoID") String DeptoID, @Field("ReservaID") String ReservaID);

    @FormUrlEncoded
    @POST("DescargaReservacion")
    Call<CalReservacionDto> descargaReservacion(@Field("UID") String uid,@Field("PWD") String pwd,@Field("SKey") String SKey,@Field("CondoID") String CondoID,@Field("TorreID") String TorreID,@Field("DeptoID") String DeptoID,@Field("ReservaID") String ReservaID);

    @FormUrlEncoded
    @POST("GetAreasComunes")
    Call<AreasComunesDto> obtenerAreasComunes(@Field("UID") String uid,@Field("PWD") String pwd,@Field("CondoID") String CondoID,@Field("TorreID") String torreID, @Field("DeptoID") String DeptoID,@Field("SKey") String SKey);

    @FormUrlEncoded
    @POST("GetReciboReservacion")
    Call<ReciboDto> obtenerRecibo(@Field("UID") String uid,@Field("PWD") String pwd,@Field("SKey") String sKey,@Field("CondoID") String condoID,@Field("TorreID") String torreID,@Field("DeptoID") String deptoID,@Field("ReservaID") String reservaID);

    /**
     * Queries by AreaID and a FechaIni to FechaFin range but sends no TorreID or DeptoID; the date
     * text format is whatever the caller supplies.
     */
    @FormUrlEncoded
    @POST("GetReservaciones")
    Call<ReservacionesDto> obtenerReservaciones(@Field("UID") String uid,@Field("PWD") String pwd,@Field("CondoID") String CondoID,@Field("AreaID") String AreaID,@Field("FechaIni") String fechaIni,@Field("FechaFin") String fechaFin,@Field("SKey") String sKey);

    /**
     * HoraActual, Fecha, HIni and HFin are plain Strings, so the caller fixes their formats; a
     * null Instrucciones omits that key.
     */
    @FormUrlEncoded
    @POST("RegistraReservacion")
    Call<ReservacionRegistroDto> registrar(@Field("UID") String uid, @Field("PWD") String pwd, @Field("SKey") String SKey, @Field("CondoID") String CondoID, @Field("TorreID") String TorreID, @Field("DeptoID") String DeptoID, @Field("AreaID") String AreaID, @Field("Fecha") String Fecha, @Field("HIni") String HIni, @Field("HFin") String HFin, @Field("Instrucciones") String instrucciones, @Field("HoraActual") String horaActual);
}
