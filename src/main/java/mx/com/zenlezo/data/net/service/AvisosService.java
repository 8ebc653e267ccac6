/*
 * Retrofit interface whose three methods each POST a form-encoded body to a path under the
 * client's base URL and return a Call that sends nothing until executed or enqueued. Every call
 * carries UID, PWD, CondoID and SKey, with SKey placed last.
 */
package mx.com.zenlezo.data.net.service;

import mx.com.zenlezo.data.net.dto.AvisoDetalleDto;
import mx.com.zenlezo.data.net.dto.AvisosClaseDto;
import mx.com.zenlezo.data.net.dto.AvisosDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AvisosService {

    @FormUrlEncoded
    @POST("GetAviso")
    Call<AvisoDetalleDto> obtenerAvisoDetalle(@Field("UID") String uid, @Field("PWD") String pwd, @Field("CondoID") String CondoID, @Field("TorreID") String torreID, @Field("DeptoID") String DeptoID, @Field("AvisoID") String AvisoID,@Field("SKey") String skey);

    /**
     * PageIndex and PageSize are String parameters, so callers format the paging numbers
     * themselves before the call.
     */
    @FormUrlEncoded
    @POST("GetAvisos")
    Call<AvisosDto> obtenerAvisos(@Field("UID") String uid, @Field("PWD") String pwd, @Field("CondoID") String CondoID, @Field("TorreID") String torreID, @Field("DeptoID") String DeptoID, @Field("ClaveClase") String ClaveClase, @Field("PageIndex") String PageIndex, @Field("PageSize") String PageSize,@Field("SKey") String skey);

    @FormUrlEncoded
    @POST("GetClasesAvisos")
    Call<AvisosClaseDto> obtenerClasesAvisos(@Field("UID") String uid, @Field("PWD") String pwd, @Field("CondoID") String CondoID,@Field("SKey") String skey);
}
