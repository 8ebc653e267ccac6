/*
 * Declares four form-encoded Retrofit POST calls whose scope widens from CondoID alone to CondoID
 * plus TorreID, then plus DeptoID; each returns an unsent Call wrapping its DTO type, and every
 * argument is passed by position.
 */
package mx.com.zenlezo.data.net.service;

import java.math.BigDecimal;

import mx.com.zenlezo.data.net.dto.CodiQRDto;
import mx.com.zenlezo.data.net.dto.DeptosDto;
import mx.com.zenlezo.data.net.dto.TorresDto;
import mx.com.zenlezo.data.net.dto.UsuariosPorDepartamentoDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Unlike ZenlezoService, SKey is the third parameter in every call here.
 */
public interface CondominioService {

    /**
     * Monto is a BigDecimal; unless a registered converter says otherwise, Retrofit writes it with
     * toString, so scale is kept and 1.50 is sent as 1.50, not 1.5.
     */
    @FormUrlEncoded
    @POST("Gen_CODIQR")
    Call<CodiQRDto> obtenerCODIQR(@Field("UID") String uid, @Field("PWD") String pwd,@Field("SKey") String skey,@Field("CondoID") String condoID, @Field("TorreID") String torreID,@Field("DeptoID") String deptoID,@Field("Monto") BigDecimal monto, @Field("Cuotas") String cuotas);

    @FormUrlEncoded
    @POST("Get_Deptos")
    Call<DeptosDto> obtenerDeptos(@Field("UID") String uid, @Field("PWD") String pwd,@Field("SKey") String skey,@Field("CondoID") String condoID,@Field("TorreID") String torreID);

    @FormUrlEncoded
    @POST("Get_Torres")
    Call<TorresDto> obtenerTorres(@Field("UID") String uid, @Field("PWD") String pwd, @Field("SKey") String skey, @Field("CondoID") String condoID);

    @FormUrlEncoded
    @POST("GetUsuariosXDepto")
    Call<UsuariosPorDepartamentoDto> obtenerUsuarioPorDepartamento(@Field("UID") String uid, @Field("PWD") String pwd, @Field("SKey") String skey, @Field("CondoID") String condoID, @Field("TorreID") String torreID, @Field("DeptoID")String DeptoID);
}
