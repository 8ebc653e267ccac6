/*
 * Sends a visitor's pass to a list of addresses through VisitantesFrecuentes.enviarPase, and shows
 * the view's progress dialog while the call runs.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes.pase;

import android.content.Context;

import mx.com.zenlezo.domain.VisitantesFrecuentes;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class EnviarPasePresenter extends BasePresenter<IEnviarPase> {

    VisitantesFrecuentes model;

    public EnviarPasePresenter(Context context, IEnviarPase view, CompositeSubscription subscription) {
        super(context, view, subscription);
        this.model = new VisitantesFrecuentes();
    }

    public void enviarPase(String idVisitante, String correos) {
        this.view.showProgressDialog();
        // The returned subscription joins the shared CompositeSubscription, so unsubscribing that
        // composite stops both callbacks. Each callback dismisses the progress first. Success then
        // goes to onSucess, and failure goes to showErrorDialog with a message built from the
        // error.
        this.subscription.add(this.model.enviarPase(idVisitante, correos,
                (result) -> {
                    this.view.dismissProgressDialog();
                    this.view.onSucess();
                },
                (error -> {
                    this.view.dismissProgressDialog();
                    this.view.showErrorDialog(ErrorMesageUtil.build(error));
                })
        ));
    }
}
