package mx.com.zenlezo.presentation.concierge.paquetes.filtro;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.domain.TipoPaquete;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class FiltroPaquetesPresenter extends BasePresenter<FiltroPaquetesView> {
    private Condominio condominio = new Condominio();
    private Paquete paquete = new Paquete();

    public FiltroPaquetesPresenter(Context context, FiltroPaquetesView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    /**
     * Shows the progress bar and leaves it up on success. obtenerTipoPaquetes hides it, so the bar
     * stays until both requests finish.
     */
    public void obtenerTorres() {
        ArrayList<Torre> items = new ArrayList<>();
        items.add(Torre.todos());

        view.showProgressDialog();
        subscription.add(
                condominio.obtenerTorres(response -> {
                    if (response != null && !response.isEmpty()) {
                        items.addAll(response);
                    }

                    view.desplegarTorres(items);
                    // On a tower error this call never happens, so the type and state spinners
                    // stay without adapters.
                    obtenerTipoPaquetes();
                }, throwable -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(throwable));
                })
        );
    }

    public void obtenerTipoPaquetes() {
        ArrayList<TipoPaquete> items = new ArrayList<>();
        items.add(TipoPaquete.todos());

        subscription.add(
                paquete.obtenerTipoPaquetes(response -> {
                    if (response != null && !response.isEmpty()) {
                        items.addAll(response);
                    }

                    view.dismissProgressDialog();
                    view.desplegarTipoPaquetes(items);
                    view.desplegarEstadosPaquete(paquete.obtenerEstadosPaquete());

                }, throwable -> {
                    // There is no explicit dismiss here; the dialog's showErrorDialog hides the
                    // progress bar itself.
                    view.showErrorDialog(ErrorMesageUtil.build(throwable));
                })
        );
    }

    /**
     * Runs without a progress indicator. In the dialog, an error replaces the whole content with
     * the error panel.
     */
    public void obtenerDeptos(String torreId) {
        ArrayList<Depto> items = new ArrayList<>();
        items.add(Depto.todos());

        subscription.add(
                condominio.obtenerDeptos(torreId, response -> {
                    if (response != null && !response.isEmpty()) {
                        items.addAll(response);
                    }

                    view.desplegarDeptos(items);
                }, throwable -> {
                    view.showErrorDialog(ErrorMesageUtil.build(throwable));
                })
        );
    }
}
