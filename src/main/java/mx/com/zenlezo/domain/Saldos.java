/*
 * Holds a unit's balances per concept (cuotas, gas, agua, luz, gastos particulares) plus a total,
 * filled by Gson from the matching JSON keys, and fetches them through ZenlezoService.
 * obtenerSaldos builds the request from the stored usuario's uID, pWD and default condo, plus the
 * caller's torreID, deptoID and moneda. The parsed Saldos reaches onNext and any failure reaches
 * onError.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.service.ZenlezoService;
import mx.com.zenlezo.data.prefs.UserPreferences;

import rx.Subscription;
import rx.functions.Action1;

public class Saldos extends Base{

    /**
     * BigDecimal keeps each amount as an exact decimal. A field stays null when the response omits
     * its key, so check for null before doing arithmetic.
     */
    @SerializedName("SaldoCuotas")
    private BigDecimal saldoCuotas;
    @SerializedName("SaldoGas")
    private BigDecimal saldoGas;
    @SerializedName("SaldoAgua")
    private BigDecimal saldoAgua;
    @SerializedName("SaldoLuz")
    private BigDecimal saldoLuz;
    @SerializedName("SaldoGastosParticulares")
    private BigDecimal saldoGastosParticulares;
    @SerializedName("SaldoTotal")
    private BigDecimal saldoTotal;

    public BigDecimal getSaldoCuotas() {
        return saldoCuotas;
    }

    public BigDecimal getSaldoGas() {
        return saldoGas;
    }

    public BigDecimal getSaldoAgua() {
        return saldoAgua;
    }

    public BigDecimal getSaldoLuz() {
        return saldoLuz;
    }

    public BigDecimal getSaldoGastosParticulares() {
        return saldoGastosParticulares;
    }

    public BigDecimal getSaldoTotal() {
        return saldoTotal;
    }

    /**
     * The balances arrive as a new Saldos in onNext; the instance this is called on is left
     * unchanged. UserPreferences.getUsuario() is read again each time the lambda runs, so a
     * usuario with a default acceso must be stored by then. The returned Subscription lets the
     * caller unsubscribe.
     */
    public Subscription obtenerSaldos(String torreID, String deptoID, String moneda, Action1<Saldos> onNext, Action1<Throwable> onError){
        return fromCallable(() -> RetrofitExecutor.execute(new RetrofitHelper(true)
                .createService(ZenlezoService.class)
                .obtenerSaldos(
                        UserPreferences.getUsuario().getuID(),
                        UserPreferences.getUsuario().getpWD(),
                        UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                        torreID,
                        deptoID,
                        moneda,
                        "YOUR_APP_ID"
                )))
                .subscribe(onNext, onError);
    }
}
