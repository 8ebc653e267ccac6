/*
 * One line of a payment, linking a payment id to the debt it pays with the amount applied, plus a
 * fetch of all such lines for one receipt. obtenerPagoDetalle reads the stored user and default
 * unit from UserPreferences and calls RecibosService through RetrofitExecutor with the receipt id.
 * After the Autenticacion check, it passes the list from PagoDetalleDto to onNext.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;

import lombok.Getter;
import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.PagoDetalleDto;
import mx.com.zenlezo.data.net.service.RecibosService;
import mx.com.zenlezo.data.prefs.UserPreferences;

import mx.com.zenlezo.utils.exception.AutenticacionException;

import org.apache.commons.lang3.math.NumberUtils;

import rx.Subscription;
import rx.functions.Action1;

@Getter
public class PagoDetalle extends Base {
    /**
     * Uses the same JSON key PagoID as Pago, and AdeudoID below matches the key in Cuota and
     * CuotaPagando.
     */
    @SerializedName("PagoID")
    private String PagoID;
    @SerializedName("AdeudoID")
    private String AdeudoID;
    /**
     * Abono is a BigDecimal, while the related WAbono key arrives as a String and is kept as
     * received.
     */
    @SerializedName("Abono")
    private BigDecimal Abono;
    @SerializedName("WAbono")
    private String WAbono;
    @SerializedName("Moneda")
    private String Moneda;
    @SerializedName("Paridad")
    private int Paridad;
    /**
     * Banco is an int here but a String in Cuota, so the two values cannot be compared without
     * conversion.
     */
    @SerializedName("Banco")
    private int Banco;
    @SerializedName("FAdeudo")
    private String FAdeudo;
    @SerializedName("TipoCuota")
    private String TipoCuota;
    @SerializedName("Concepto")
    private String Concepto;
    @SerializedName("ImporteCuota")
    private BigDecimal ImporteCuota;
    @SerializedName("CuotaPagada")
    private String CuotaPagada;


    /**
     * reciboID is forwarded unchanged, and, as in Pago, the calling instance's fields are not
     * used.
     */
    public Subscription obtenerPagoDetalle(final String reciboID, Action1<ArrayList<PagoDetalle>> onNext,
            Action1<Throwable> onError) {
        return fromCallable(() -> {
            // Like Pago, this builds RetrofitHelper with the no-argument constructor, while Cuota
            // passes true.
            PagoDetalleDto pagoDetalleDto = RetrofitExecutor.execute(new RetrofitHelper().createService(RecibosService.class)
                    .obtenerPagoDetalle(UserPreferences.getUsuario().getuID(), UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(), reciboID,
                            "YOUR_APP_ID"));
            // Same check as Pago.obtenerPagos: a refused call goes to onError.
            if (pagoDetalleDto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO
                    && !pagoDetalleDto.getAutenticacion().getDescError().equals("")) {
                throw new AutenticacionException(pagoDetalleDto.getAutenticacion().getDescError());
            }
            // The list from the DTO goes to onNext as is, with no filtering or sorting.
            return pagoDetalleDto.getPagoDetalle();
        }).subscribe(onNext, onError);
    }
}
