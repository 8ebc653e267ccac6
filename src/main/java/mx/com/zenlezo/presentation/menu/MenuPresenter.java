/*
 * Supplies MenuActivity, through IMenu, with the language and unit lists, refreshes the
 * condominium status after re-authenticating, and handles logout and language sync. Remote work
 * goes through Usuario and Condominio callbacks. Each returned subscription joins the
 * CompositeSubscription handed in by the activity, and results come back as calls on the view.
 */
package mx.com.zenlezo.presentation.menu;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Idioma;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.CrashlyticsUtills;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class MenuPresenter extends BasePresenter<IMenu> {

    private final String TAG = "MenuPresenter";
    /**
     * A blank instance used only to issue obtenerCondominio for the stored user.
     */
    private Condominio condominio = new Condominio();
    /**
     * A blank instance, not the stored user, used only for actualizarLenguage.
     */
    private Usuario usuario = new Usuario();

    public MenuPresenter(Context context, IMenu view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerIdiomasDeptos () {
        Idioma idioma = new Idioma();
        view.desplegarIdiomas(idioma.obtenerIdiomas());
        view.desplegarDepartamentos(UserPreferences.getUsuario().getAccesos());
    }

    public void actualizarCondominio() {
        final Usuario usuario = UserPreferences.getUsuario();
        // A missing user or missing credentials logs out at once, without any network call.
        if (usuario == null || usuario.getuID() == null || usuario.getpWD() == null) view.logOut();
        else {
            // Re-authenticates with the stored uID and pWD, and only on success fetches the
            // condominium and passes its status to validarEstatus. Errors at either step are only
            // logged, so the screen stays as it is.
            subscription.add(
                    usuario.autenticar(usuario.getuID(), usuario.getpWD(), usuarioAutenticado -> {
                        subscription.add(
                                condominio.obtenerCondominio(usuario,
                                        item -> view.validarEstatus(item.getStatus()),
                                        error -> Log.e(TAG, "actualizarCondominio", error)) );
                    }, error -> Log.e(TAG, "actualizarCondominio", error)));
            // Crashlytics keys are set right away, without waiting for authentication.
            CrashlyticsUtills.establecerClaves(usuario);
        }
    }

    public void eliminarToken() {
        final Usuario usuario = UserPreferences.getUsuario();
        // When the user is missing or isDejarRecibirNotificaciones is false, it logs out without
        // touching the push token. Otherwise it fetches the token, asks the server to delete it,
        // and logs out only on success. A server error shows a message, and the user stays logged
        // in.
        if (usuario == null || !usuario.isDejarRecibirNotificaciones()) view.logOut();
        else {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                // Without the token it cannot be deleted: the user is told and stays logged in.
                if (!task.isSuccessful()) {
                    view.showErrorDialog(context.getString(R.string.msg_error_ejecucion_accion));
                    return;
                }
                final String token = task.getResult();
                // The progress dialog appears only after the token arrives, and both outcomes
                // dismiss it.
                view.showProgressDialog();
                subscription.add(
                        usuario.eliminarToken(token, s -> {
                            view.dismissProgressDialog();
                            view.logOut();
                        }, error -> {
                            view.dismissProgressDialog();
                            view.showErrorDialog(ErrorMesageUtil.build(error));
                        }));
            });
        }
    }

    /**
     * The outcome is only logged. MenuActivity restarts right after calling this, so nothing waits
     * for the result.
     */
    public void actualizarLenguage() {
        subscription.add(
                usuario.actualizarLenguage(
                        mensaje -> Log.i(TAG, "actualizarLenguage: " + mensaje),
                        throwable -> Log.e(TAG, "actualizarLenguage", throwable)));
    }
}
