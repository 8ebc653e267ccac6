/*
 * Declares Retrofit form-POST calls for login and account-level reads. autenticar sends only UID,
 * PWD and SKey and decodes straight into the domain Usuario type, as obtenerAuris and
 * obtenerSaldos do with their domain types. The other three calls decode into DTO wrappers.
 */
package mx.com.zenlezo.data.net.service;

import mx.com.zenlezo.data.net.dto.CondominioDto;
import mx.com.zenlezo.data.net.dto.CuotasDto;
import mx.com.zenlezo.data.net.dto.ReglamentosDto;
import mx.com.zenlezo.domain.Auris;
import mx.com.zenlezo.domain.Saldos;
import mx.com.zenlezo.domain.Usuario;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ZenlezoService {

    @FormUrlEncoded
    @POST("Autentica")
    Call<Usuario> autenticar(@Field("UID") String uid, @Field("PWD") String pwd, @Field("SKey") String sKey);

    @FormUrlEncoded
    @POST("GetCfgAuris")
    Call<Auris> obtenerAuris(@Field("UID") String uid, @Field("PWD") String pwd, @Field("CondoID") String condoID, @Field("TorreID") String torreID, @Field("DeptoID") String deptoID, @Field("SKey") String skey);

    /**
     * Unlike its neighbours, SKey comes before TorreID and DeptoID here, so positional arguments
     * must follow this exact order.
     */
    @FormUrlEncoded
    @POST("GetCondo")
    Call<CondominioDto> obtenerCondominio(@Field("UID") String uid, @Field("PWD") String pwd, @Field("CondoID") String condoID, @Field("SKey") String skey,@Field("TorreID") String torreID, @Field("DeptoID") String DeptoID);

    /**
     * Moneda, TipoCuota and Naturaleza are plain Strings chosen by the caller; Retrofit omits any
     * that are null.
     */
    @FormUrlEncoded
    @POST("GetCxC")
    Call<CuotasDto> obtenerCoutas(@Field("UID") String uid, @Field("PWD") String pwd, @Field("CondoID") String CondoID, @Field("TorreID") String torreID, @Field("DeptoID") String DeptoID, @Field("Moneda") String Moneda, @Field("TipoCuota") String tipoCuota, @Field("Naturaleza") String naturaleza, @Field("SKey") String skey);

    @FormUrlEncoded
    @POST("GetReglamentos")
    Call<ReglamentosDto> obtenerReglamentos(@Field("UID") String uid, @Field("PWD") String pwd,@Field("CondoID") String CondoID, @Field("SKey") String skey);

    @FormUrlEncoded
    @POST("GetSaldos")
    Call<Saldos> obtenerSaldos(@Field("UID") String uid, @Field("PWD") String pwd,@Field("CondoID") String CondoID, @Field("TorreID") String TorreID, @Field("DeptoID") String DeptoID,@Field("Moneda") String Moneda, @Field("SKey") String skey);
}
