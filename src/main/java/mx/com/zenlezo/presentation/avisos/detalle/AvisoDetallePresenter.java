/*
 * Fetches the detail of one notice for the detail dialog. obtenerDetalle asks the AvisoDetalle
 * model for it by notice ID and adds the request to the shared CompositeSubscription. On either
 * outcome it calls dismissProgressDialog first, then passes the detail or a built error message to
 * the view.
 */
package mx.com.zenlezo.presentation.avisos.detalle;

import android.content.Context;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.AvisoDetalle;
import mx.com.zenlezo.domain.Avisos;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class AvisoDetallePresenter extends BasePresenter<IAvisoDetalleView> {
    private AvisoDetalle model = new AvisoDetalle();

    public AvisoDetallePresenter(Context context, IAvisoDetalleView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerDetalle(Avisos avisosItem) {
        // A null notice or null ID makes no request and calls only showErrorDialog, with a message
        // from string resources.
        if (avisosItem != null && avisosItem.getAvisoID() != null) {
            subscription.add(
                model.obtenerAvisoDetalle(
                    avisosItem.getAvisoID(),
                    avisoDetalle -> {
                        view.dismissProgressDialog();
                        view.desplegar(avisoDetalle);
                    },
                    throwable -> {
                        view.dismissProgressDialog();
                        view.showErrorDialog(ErrorMesageUtil.build(throwable));
                    }
                )
            );
        }
        else
            view.showErrorDialog(context.getString(R.string.msg_error_detalle_aviso));
    }
}
