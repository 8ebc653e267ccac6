/*
 * Loads the condominium for a user through the Condominio model and hands either the result or the
 * error to ContactoView, showing a progress dialog while the request runs.
 */
package mx.com.zenlezo.presentation.contacto;

import android.content.Context;
import android.util.Log;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.presentation.base.BasePresenter;

import rx.subscriptions.CompositeSubscription;

public class ContactoPresenter extends BasePresenter<ContactoView> {

    static final String TAG = ContactoPresenter.class.getSimpleName();

    Condominio model = new Condominio();

    public ContactoPresenter(Context context, ContactoView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerCondominio(Usuario usuario){
        view.showProgressDialog();
        // The returned subscription joins the shared CompositeSubscription so its owner can cancel
        // it. Both paths dismiss the progress dialog before showing the condominium or the error's
        // localized message.
        subscription.add(model.obtenerCondominio(usuario,
                condominio -> {
                    view.dismissProgressDialog();
                    view.desplegarCondominio(condominio);
                },
                e -> {
                    Log.e(TAG, "obtenerCondominio", e);
                    view.dismissProgressDialog();
                    view.showErrorDialog(e.getLocalizedMessage());
                }
        ));
    }

}
