/*
 * Carries a department's Auris data (the use flag, and CLABE and reference values for owner and
 * tenant) together with the server's Autenticacion result, all filled by Gson. obtenerAuris
 * fetches this data for the stored user's default access through ZenlezoService. It turns an
 * authentication error reported by the server into an AutenticacionException.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.AutenticacionDto;
import mx.com.zenlezo.data.net.service.ZenlezoService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.utils.exception.AutenticacionException;

import org.apache.commons.lang3.math.NumberUtils;

import rx.Subscription;
import rx.functions.Action1;

public class Auris extends Base {

    @SerializedName("UsaAuris")
    private String usaAuris;
    @SerializedName("CLABE_Propietario")
    private String clavePropietario;
    @SerializedName("CLABE_Inquilino")
    private String claveInquilino;
    @SerializedName("Ref_Propietario")
    private String refPropietario;
    @SerializedName("Ref_Inquilino")
    private String refInquilino;

    /**
     * Holds the server's status for the request. Its error number and DescError together decide
     * whether obtenerAuris fails.
     */
    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    public String getUsaAuris() {
        return usaAuris;
    }

    public String getClavePropietario() {
        return clavePropietario;
    }

    public String getClaveInquilino() {
        return claveInquilino;
    }

    public String getRefPropietario() {
        return refPropietario;
    }

    public String getRefInquilino() {
        return refInquilino;
    }

    public AutenticacionDto getAutenticacion() {
        return autenticacion;
    }

    /**
     * Hands the callable's result or exception through fromCallable to subscribe with the two
     * callbacks. The callable returns null, with no network call, when the default tower is "*",
     * so code that consumes the result has to allow for null.
     */
    public Subscription obtenerAuris(Action1<Auris> onSuccess, Action1<Throwable> onError) {
        return fromCallable(() -> {
                    // Access to all towers has no Auris data
                    if (UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID().equals("*")) {
                        return null;
                    }

                    // Reads the same five stored-user values as the other calls, each one from a
                    // fresh getUsuario().
                    final Auris auris = RetrofitExecutor.execute(new RetrofitHelper(true)
                            .createService(ZenlezoService.class)
                            .obtenerAuris(
                                    UserPreferences.getUsuario().getuID(),
                                    UserPreferences.getUsuario().getpWD(),
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                                    UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(),
                                    UserPreferences.SECRET_KEY));
                    // Throws only when the error number is nonzero and the description is also
                    // non-empty. For example, nError 2 with "" is returned as a normal result, and
                    // nError 0 passes whatever the text says. A null Autenticacion, or a null
                    // DescError with a nonzero number, throws NullPointerException instead.
                    if (auris.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO.intValue()
                            && !auris.getAutenticacion().getDescError().equals("")) {
                        throw new AutenticacionException(auris.getAutenticacion().getDescError());
                    }

                    return auris;
                })
                .subscribe(onSuccess, onError);
    }
}
