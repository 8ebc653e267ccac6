package mx.com.zenlezo.presentation.login;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

/**
 * Logs in: authenticates the user, loads (and stores) the condominiums of every access, then
 * registers the push token and hands the user to the view.
 */
public class LoginPresenter extends BasePresenter<ILoginView> {
    private static final String TAG = "LoginPresenter";

    private Usuario usuario = new Usuario();
    private Condominio condominio = new Condominio();

    public LoginPresenter(Context context, ILoginView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void autenticar(String uid, String pwd) {
        view.showProgressDialog();
        // The returned user carries the PWD the server answered, which the later calls reuse.
        subscription.add(usuario.autenticar(uid, pwd,
                this::obtenerCondominios,
                error -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(error));
                }));
    }

    /**
     * obtenerCondominios stores the session (condominium, default access, currencies...), which
     * the menus and registrarToken read from the preferences.
     */
    private void obtenerCondominios(Usuario usuarioAutenticado) {
        subscription.add(condominio.obtenerCondominios(usuarioAutenticado,
                condominios -> registrarToken(usuarioAutenticado),
                error -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(error));
                }));
    }

    /**
     * A failure registering the token is only logged; the login goes on to the menu.
     */
    private void registrarToken(Usuario usuarioAutenticado) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task ->
                subscription.add(usuarioAutenticado.registrarToken(task.getResult(),
                        token -> finalizar(usuarioAutenticado),
                        error -> {
                            Log.e(TAG, "registrarToken", error);
                            finalizar(usuarioAutenticado);
                        })));
    }

    private void finalizar(Usuario usuarioAutenticado) {
        view.dismissProgressDialog();
        view.desplegarMenu(usuarioAutenticado);
    }
}
