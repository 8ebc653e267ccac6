/*
 * Looks up a scanned package id and sends the result to the view. Delivered packages show their
 * details, cancelled ones an error and the rest the delivery screen, with a progress dialog open
 * for the whole lookup.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.scanner;

import android.content.Context;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class ScannerPresenter extends BasePresenter<IScanneView> {

    /**
     * Used only as the caller of scanPak; none of its own fields are read here.
     */
    private Paquete model = new Paquete();

    public ScannerPresenter(Context context, IScanneView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void scanPak(String idPak) {
        view.showProgressDialog();

        // The returned subscription goes into the container the view passed in.
        subscription.add(model
                .scanPak(idPak, paquete -> {
                    // Delivery is checked first, so a package with both dates set shows its
                    // details and not the cancelled error.
                    if (paquete.getfEntregado() != null) {
                        view.dismissProgressDialog();
                        view.desplegarDetalleEntrega(paquete);
                    } else if (paquete.getfCancelado() != null) {
                        view.dismissProgressDialog();
                        view.showErrorDialog(context.getString(R.string.msg_paquete_cancelado));
                    } else {
                        view.dismissProgressDialog();
                        view.desplegarPaquete(paquete);
                    }
                }, throwable -> {
                    // A failure also closes the progress dialog, then shows a message built from
                    // the throwable.
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(throwable));
                }));
    }

}
