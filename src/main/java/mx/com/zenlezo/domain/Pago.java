/*
 * Holds one received payment as returned by the receipts service, and fetches payments and their
 * receipt documents. All three fetch methods follow the same path. Each reads uID, pWD and the
 * default condo, tower and unit from UserPreferences, then calls RecibosService through
 * RetrofitExecutor. It throws AutenticacionException when the reply's Autenticacion block reports
 * an error code with a description, and otherwise passes the payload to onNext. obtenerPagos
 * yields a list of Pago, while obtenerRecibo and obtenerXml both yield raw bytes from getRecibo of
 * a ReciboDto.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;

import lombok.Getter;
import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.PagosDto;
import mx.com.zenlezo.data.net.dto.ReciboDto;
import mx.com.zenlezo.data.net.service.RecibosService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.utils.exception.AutenticacionException;

import org.apache.commons.lang3.math.NumberUtils;

import rx.Subscription;
import rx.functions.Action1;

@Getter
public class Pago extends Base {
    /**
     * Fields keep capitalized names, so the Lombok getters are getPagoID, getImporte and so on.
     */
    @SerializedName("PagoID")
    private String PagoID;
    @SerializedName("Importe")
    private BigDecimal Importe;
    @SerializedName("Moneda")
    private String Moneda;
    @SerializedName("Paridad")
    private int Paridad;
    @SerializedName("FormaPago")
    private String FormaPago;
    @SerializedName("Referencia")
    private String Referencia;
    @SerializedName("FRecibido")
    private String FRecibido;
    @SerializedName("FRegistrado")
    private String FRegistrado;
    @SerializedName("Comentarios")
    private String Comentarios;
    @SerializedName("Status")
    private String Status;
    @SerializedName("Notas")
    private String Notas;
    @SerializedName("Serie")
    private String Serie;
    /**
     * Gson leaves int fields such as Folio, Paridad and CFDFolio at 0 when the key is absent.
     */
    @SerializedName("Folio")
    private int Folio;
    @SerializedName("TieneCFDI")
    private String TieneCFDI;
    @SerializedName("TieneCFD")
    private String TieneCFD;
    @SerializedName("TieneCBB")
    private String TieneCBB;
    @SerializedName("CFDSerie")
    private String CFDSerie;
    @SerializedName("CFDFolio")
    private int CFDFolio;


    /**
     * Loads numRegistros payments from fromPagoID for the user's default condo, tower and unit,
     * using the credentials stored in UserPreferences.
     */
    public Subscription obtenerPagos(final String numRegistros, final String fromPagoID, Action1<ArrayList<Pago>> onNext,
            Action1<Throwable> onError) {
        // None of the calling instance's fields feed the request. Unlike Cuota, this builds
        // RetrofitHelper with the no-argument constructor.
        return fromCallable(() -> {
            // numRegistros and fromPagoID are forwarded as strings without parsing or checks, so
            // their format and meaning rest with the service.
            PagosDto pagosDto = RetrofitExecutor.execute(new RetrofitHelper().createService(RecibosService.class)
                    .obtenerPagos(UserPreferences.getUsuario().getuID(), UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(), numRegistros, fromPagoID,
                            "YOUR_APP_ID"));

            // Uses the same two-part test as Cuota, so a nonzero nError alone does not throw
            // unless descError is non-empty.
            if (pagosDto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO
                    && !pagosDto.getAutenticacion().getDescError().equals("")) {
                throw new AutenticacionException(pagosDto.getAutenticacion().getDescError());
            }
            return pagosDto.getPagos();
        }).subscribe(onNext, onError);
    }

    /**
     * Returns the receipt bytes as delivered in the ReciboDto, and nothing here converts or stores
     * them.
     */
    public Subscription obtenerRecibo(final String reciboID, Action1<byte[]> onNext, Action1<Throwable> onError) {
        return fromCallable(() -> {
            ReciboDto recibosDto = RetrofitExecutor.execute(new RetrofitHelper().createService(RecibosService.class)
                    .obtenerRecibo(UserPreferences.getUsuario().getuID(), UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(), reciboID,
                            "YOUR_APP_ID"));

            if (recibosDto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO
                    && !recibosDto.getAutenticacion().getDescError().equals("")) {
                throw new AutenticacionException(recibosDto.getAutenticacion().getDescError());
            }
            return recibosDto.getRecibo();
        }).subscribe(onNext, onError);
    }

    /**
     * Differs from obtenerRecibo only in the service method called. The bytes still come from
     * getRecibo of the same ReciboDto type.
     */
    public Subscription obtenerXml(final String reciboID, Action1<byte[]> onNext, Action1<Throwable> onError) {
        return fromCallable(() -> {
            ReciboDto recibosDto = RetrofitExecutor.execute(new RetrofitHelper().createService(RecibosService.class)
                    .obtenerXml(UserPreferences.getUsuario().getuID(), UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(), reciboID,
                            "YOUR_APP_ID"));

            if (recibosDto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO
                    && !recibosDto.getAutenticacion().getDescError().equals("")) {
                throw new AutenticacionException(recibosDto.getAutenticacion().getDescError());
            }
            return recibosDto.getRecibo();
        }).subscribe(onNext, onError);
    }
}
