/*
 * Registers or removes a device token through two form-encoded Retrofit POSTs to AddToken and
 * DelToken, both returning an unsent Call for TokenDto.
 */
package mx.com.zenlezo.data.net.service;

import mx.com.zenlezo.data.net.dto.TokenDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Both calls send the same eight fields, with Skey spelled with a lowercase k.
 */
public interface TokenService {

    /**
     * Takes its arguments in the same order as registrarToken, so callers can hold one set of
     * values and pass it to both.
     */
    @FormUrlEncoded
    @POST("DelToken")
    Call<TokenDto> eliminarToken(@Field("UID") String uid, @Field("PWD") String pwd,@Field("Skey") String sKey,@Field("CondoID") String condoID,@Field("TorreID") String torreID, @Field("DeptoID") String deptoID, @Field("Token") String token,@Field("TipoDevice") String TipoDevice);

    @FormUrlEncoded
    @POST("AddToken")
    Call<TokenDto> registrarToken(@Field("UID") String uid, @Field("PWD") String pwd, @Field("Skey") String sKey,@Field("CondoID") String condoID, @Field("TorreID") String torreID, @Field("DeptoID") String deptoID, @Field("Token") String token,@Field("TipoDevice") String TipoDevice);
}
