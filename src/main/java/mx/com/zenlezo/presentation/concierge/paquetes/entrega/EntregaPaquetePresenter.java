/*
 * Runs the two server calls of the delivery screen and reports each outcome back to
 * EntregaPaqueteView, showing the progress dialog before each call and dismissing it in both the
 * success and error callbacks. Each request is added to the CompositeSubscription handed in by the
 * view, so it belongs with that view's other subscriptions.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.entrega;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.domain.UsuarioDepto;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class EntregaPaquetePresenter extends BasePresenter<EntregaPaqueteView> {
    private Condominio condominio = new Condominio();
    private Paquete paquete = new Paquete();

    public EntregaPaquetePresenter(Context context, EntregaPaqueteView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    /**
     * A null or empty response still reaches the view, as an empty list. On error the view gets
     * only the error dialog and no list, so its spinner keeps no adapter.
     */
    public void obtenerUsuariosPorDepto(String torreId, String deptoId) {
        ArrayList<UsuarioDepto> usuariosDepto = new ArrayList<>();

        view.showProgressDialog();
        subscription.add(
                condominio.obtenerUsuarioPorDepartamento(torreId, deptoId, items -> {
                    if (items != null && !items.isEmpty()) {
                        usuariosDepto.addAll(items);
                    }
                    view.dismissProgressDialog();
                    view.desplegarUsuariosPorDepto(usuariosDepto);
                }, throwable -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(throwable));
                })
        );
    }

    /**
     * Success closes the screen whatever the response holds. Failure leaves the screen open with
     * the error shown.
     */
    public void entregarPaquete(String pakId, String uId, String usuario, String notas) {
        view.showProgressDialog();
        subscription.add(
                paquete.entregarPaquete(pakId, uId, usuario, notas, response -> {
                    view.dismissProgressDialog();
                    view.cerrar();
                }, throwable -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(throwable));
                })
        );
    }
}
