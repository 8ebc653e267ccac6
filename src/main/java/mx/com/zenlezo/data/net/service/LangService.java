/*
 * Single form-encoded POST to LangUpdate that sends the credential fields, CondoID and the Lang
 * value, returning an unsent Call for a LangUpdateDto.
 */
package mx.com.zenlezo.data.net.service;

import mx.com.zenlezo.data.net.dto.LangUpdateDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LangService {

    @FormUrlEncoded
    @POST("LangUpdate")
    Call<LangUpdateDto> actualizarLenguage(@Field("UID") String uid, @Field("PWD") String pwd, @Field("SKey") String skey, @Field("CondoID") String condoID,@Field("Lang") String lang);
}
