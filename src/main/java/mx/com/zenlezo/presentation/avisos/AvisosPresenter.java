/*
 * Loads notices for the list view. obtenerAvisos turns on the view's progress indicator and asks
 * the Avisos model for the given class key, page and record count, sent as strings. It adds the
 * request to the CompositeSubscription that the caller passed in.
 */
package mx.com.zenlezo.presentation.avisos;

import android.content.Context;

import mx.com.zenlezo.domain.Avisos;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class AvisosPresenter extends BasePresenter<IAvisosView> {
    private Avisos model = new Avisos();

    public AvisosPresenter(Context context, IAvisosView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerAvisos(int registros, int pagina, String clave) {
        view.showProgressDialog();
        subscription.add(
            model.obtenerAvisos(
                clave,
                String.valueOf(pagina),
                String.valueOf(registros),
                avisos -> {
                    // On both outcomes dismissProgressDialog runs first, so the indicator stops
                    // before the rows or the error message appear.
                    view.dismissProgressDialog();
                    view.desplegar(avisos);
                },
                throwable -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(throwable));
                }
            )
        );
    }
}
