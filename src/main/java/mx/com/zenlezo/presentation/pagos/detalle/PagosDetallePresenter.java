/*
 * Fetches the detail rows for one payment by its ID and passes them to IPagosDetalleView, adding
 * the request to the shared subscription. It never calls showProgressDialog. Both handlers call
 * dismissProgressDialog first, so on error showErrorDialog's layout changes come last.
 */
package mx.com.zenlezo.presentation.pagos.detalle;

import android.content.Context;

import mx.com.zenlezo.domain.Pago;
import mx.com.zenlezo.domain.PagoDetalle;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class PagosDetallePresenter extends BasePresenter<IPagosDetalleView> {

    private PagoDetalle model = new PagoDetalle();

    public PagosDetallePresenter(Context context, IPagosDetalleView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerDetalle(Pago pago) {
        subscription.add(model.obtenerPagoDetalle(pago.getPagoID(),
                pagoDetalle -> {
                    view.dismissProgressDialog();
                    view.desplegar(pagoDetalle);
                }, error -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(error));
                }));
    }
}
