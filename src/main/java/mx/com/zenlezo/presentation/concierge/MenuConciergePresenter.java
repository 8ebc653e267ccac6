/*
 * Loads the condominiums for a user through the Condominio domain object and reports to
 * MenuConciergeView. The progress dialog opens before the request and is closed on both success
 * and failure. The result then goes to desplegarCondominios, or the error to an error dialog. The
 * request's subscription joins the shared CompositeSubscription supplied by the activity.
 */
package mx.com.zenlezo.presentation.concierge;

import android.content.Context;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class MenuConciergePresenter extends BasePresenter<MenuConciergeView> {

    /**
     * One Condominio instance serves as the data source for every request made by this presenter.
     */
    private Condominio condominio = new Condominio();

    public MenuConciergePresenter(Context context, MenuConciergeView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerCondominios(Usuario usuario) {
        view.showProgressDialog();
        // Adding the subscription to the shared composite lets the activity's subscription
        // management reach this request.
        subscription.add(
                condominio.obtenerCondominios(
                        usuario,
                        condominios -> {
                            // The dialog is dismissed before the list is displayed, in both
                            // outcomes.
                            view.dismissProgressDialog();
                            view.desplegarCondominios(condominios);
                        },
                        e -> {
                            view.dismissProgressDialog();
                            view.showErrorDialog(ErrorMesageUtil.build(e));
                        }

                )
        );
    }
}
