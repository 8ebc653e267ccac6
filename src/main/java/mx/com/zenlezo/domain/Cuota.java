/*
 * Holds one fee row as returned by the service, with Gson mapping each capitalized JSON key to a
 * field through @SerializedName, and fetches lists of such rows. obtenerCoutas builds a request
 * from the user stored in UserPreferences and sends it through RetrofitExecutor. It then checks
 * the Autenticacion block of the reply and passes the list to the caller's onNext. obtenerTotal
 * sums the saldo of such a list. The instance used to call either method only carries the call,
 * since neither method reads its own fields.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;

import lombok.Getter;
import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.CuotasDto;
import mx.com.zenlezo.data.net.service.ZenlezoService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.utils.exception.AutenticacionException;

import org.apache.commons.lang3.math.NumberUtils;

import rx.Subscription;
import rx.functions.Action1;

@Getter
public class Cuota extends Base {
    @SerializedName("Naturaleza")
    private String naturaleza;
    @SerializedName("AdeudoID")
    private String adeudoID;
    @SerializedName("CondoID")
    private String condoID;
    @SerializedName("TorreID")
    private String torreID;
    @SerializedName("DeptoID")
    private String deptoID;
    @SerializedName("ConCobroID")
    private String conCobroID;
    @SerializedName("ConCobro")
    private String conCobro;
    @SerializedName("FAdeudo")
    private String fAdeudo;
    @SerializedName("Importe")
    private BigDecimal importe;
    @SerializedName("Descuento")
    private BigDecimal descuento;
    @SerializedName("ImportePagado")
    private BigDecimal importePagado;
    @SerializedName("Moneda")
    private String moneda;
    @SerializedName("TasaInteres")
    private BigDecimal tasaInteres;
    @SerializedName("CausaInteres")
    private String causaInteres;
    /**
     * If the JSON lacks this key, Gson leaves the int at 0; the same holds for nDiasLimitePago.
     */
    @SerializedName("DiasDPPP")
    private int diasDPPP;
    @SerializedName("PorDPPP")
    private BigDecimal porDPPP;
    @SerializedName("TipoDPPP")
    private String tipoDPPP;
    @SerializedName("ImporteDPPP")
    private BigDecimal importeDPPP;
    @SerializedName("Banco")
    private String banco;
    @SerializedName("Comentarios")
    private String comentarios;
    @SerializedName("NDiasLimitePago")
    private int nDiasLimitePago;
    @SerializedName("TipoFechaLimitePago")
    private String tipoFechaLimitePago;
    @SerializedName("FLP")
    private String fLP;
    @SerializedName("FCRecargo")
    private String fCRecargo;
    @SerializedName("CuotaPagada")
    private String cuotaPagada;
    /**
     * Outstanding balance, and the only amount obtenerTotal adds up.
     */
    @SerializedName("Saldo")
    private BigDecimal saldo;

    public String getfAdeudo() {
        return fAdeudo;
    }

    public int getnDiasLimitePago() {
        return nDiasLimitePago;
    }

    public String getfLP() {
        return fLP;
    }

    public String getfCRecargo() {
        return fCRecargo;
    }

    /**
     * Loads the fees for the user's default condo, tower and unit, filtered by moneda, tipoCuota
     * and naturaleza. Credentials and location are read from UserPreferences on every call.
     */
    public Subscription obtenerCoutas(final String moneda, final String tipoCuota, final String naturaleza,
            Action1<ArrayList<Cuota>> onNext, Action1<Throwable> onError) {
        // The work runs inside Base.fromCallable and is subscribed at once with onNext and
        // onError, and the returned rx Subscription lets the caller unsubscribe.
        return fromCallable(() -> {
            // The user and its default access are read from UserPreferences for each argument, so
            // both must already be stored before this runs.
            CuotasDto cuotasDto =
                    RetrofitExecutor.execute(new RetrofitHelper(true).createService(ZenlezoService.class)
                            .obtenerCoutas(UserPreferences.getUsuario().getuID(), UserPreferences.getUsuario().getpWD(),
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(), moneda,
                                    tipoCuota, naturaleza, "YOUR_APP_ID"));

            // Throws only when nError is nonzero and descError is also non-empty, so a nonzero
            // code with an empty description falls through and the list is returned.
            if (cuotasDto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO
                    && !cuotasDto.getAutenticacion().getDescError().equals("")) {
                throw new AutenticacionException(cuotasDto.getAutenticacion().getDescError());
            }
            return cuotasDto.getCuotas();
        }).subscribe(onNext, onError);
    }

    /**
     * Adds saldo, not importe, of every row, starting from BigDecimal.ZERO, so an empty list gives
     * zero. For example, saldos 100.50 and 49.50 give 150.00.
     */
    public BigDecimal obtenerTotal(ArrayList<Cuota> cuotas) {
        BigDecimal total = BigDecimal.ZERO;
        for (Cuota cuota : cuotas) {
            total = total.add(cuota.getSaldo());
        }
        return total;
    }
}
