/*
 * Four Retrofit form-POST calls for payment data of one department, each identified by CondoID,
 * TorreID and DeptoID with SKey sent last. Three of them take a single PagoID; obtenerRecibo and
 * obtenerXml both decode into ReciboDto.
 */
package mx.com.zenlezo.data.net.service;

import mx.com.zenlezo.data.net.dto.PagoDetalleDto;
import mx.com.zenlezo.data.net.dto.PagosDto;
import mx.com.zenlezo.data.net.dto.ReciboDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecibosService {

    @FormUrlEncoded
    @POST("GetPagoDetalle")
    Call<PagoDetalleDto> obtenerPagoDetalle(@Field("UID") String uid, @Field("PWD") String pwd, @Field("CondoID") String CondoID, @Field("TorreID") String torreID, @Field("DeptoID") String DeptoID, @Field("PagoID") String Pago, @Field("SKey") String skey);

    /**
     * Both paging values are Strings formatted by the caller; a null FromPagoID leaves that key
     * out of the form.
     */
    @FormUrlEncoded
    @POST("GetPagos")
    Call<PagosDto> obtenerPagos(@Field("UID") String uid, @Field("PWD") String pwd, @Field("CondoID") String CondoID, @Field("TorreID") String torreID, @Field("DeptoID") String DeptoID, @Field("NumRegistros") String NumReg,  @Field("FromPagoID") String FromPagoID, @Field("SKey") String skey);

    @FormUrlEncoded
    @POST("GetRecibo")
    Call<ReciboDto> obtenerRecibo(@Field("UID") String uid, @Field("PWD") String pwd, @Field("CondoID") String CondoID, @Field("TorreID") String torreID, @Field("DeptoID") String DeptoID, @Field("PagoID") String Pago, @Field("SKey") String skey);

    /**
     * Same parameters as obtenerRecibo; only the path differs, and the reply is decoded into the
     * same ReciboDto type.
     */
    @FormUrlEncoded
    @POST("GetXML_CFDI")
    Call<ReciboDto> obtenerXml(@Field("UID") String uid, @Field("PWD") String pwd, @Field("CondoID") String CondoID, @Field("TorreID") String torreID, @Field("DeptoID") String DeptoID, @Field("PagoID") String Pago, @Field("SKey") String skey);
}
