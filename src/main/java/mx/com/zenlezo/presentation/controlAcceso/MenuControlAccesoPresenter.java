/*
 * Fetches the condominiums available to a user through the Condominio model and hands the list to
 * MenuControlAccesoView, wrapping the call in the view's progress dialog.
 */
package mx.com.zenlezo.presentation.controlAcceso;

import android.content.Context;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class MenuControlAccesoPresenter extends BasePresenter<MenuControlAccesoView> {

    private Condominio condominio = new Condominio();

    public MenuControlAccesoPresenter(Context context, MenuControlAccesoView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerCondominios(Usuario usuario){
        view.showProgressDialog();
        // The subscription joins the shared CompositeSubscription. On failure the dialog is
        // dismissed and ErrorMesageUtil turns the exception into the message shown.
        subscription.add(condominio.obtenerCondominios(usuario,
                list -> {
                    view.dismissProgressDialog();
                    view.desplegarCondominios(list);
                },
                e -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(e));
                }
        ));
    }

}
