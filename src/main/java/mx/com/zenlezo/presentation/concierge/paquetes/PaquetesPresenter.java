/*
 * Loads and cancels concierge packages through the Paquete model and reports to PaquetesView.
 * obtenerPaquetes replaces null filters with defaults and turns "all" ids into a wildcard before
 * it queries. It shows progress, then hands the view a non-null list or an error dialog.
 * cancelaPaquete calls the model and, on success, reloads with the filters it was given. Each
 * request is added to the activity's shared CompositeSubscription.
 */
package mx.com.zenlezo.presentation.concierge.paquetes;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.EstadoPaquete;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.domain.TipoPaquete;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class PaquetesPresenter extends BasePresenter<PaquetesView> {

    Paquete model = new Paquete();

    public PaquetesPresenter(Context context, PaquetesView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerPaquetes(Torre torre, Depto depto, EstadoPaquete estadoPaquete, TipoPaquete tipoPaquete) {
        // The defaults mean all towers, all departments, undelivered packages and all types, so a
        // call with all four arguments null still makes a valid query.
        torre = (torre == null ? Torre.todos() : torre );
        depto = (depto == null ? Depto.todos() : depto);
        estadoPaquete = (estadoPaquete == null ? EstadoPaquete.noEntregados() : estadoPaquete);
        tipoPaquete = (tipoPaquete == null ? TipoPaquete.todos() : tipoPaquete);

        // A new list is built for each call, so the view never gets null. A null or empty response
        // becomes an empty list, and the view then shows its empty state.
        ArrayList<Paquete> result = new ArrayList<>();

        view.showProgressDialog();
        subscription.add(
                model.obtenerPaquetes(
                    (torre.getTorreID().equals("TODOS") ? "*" : torre.getTorreID()),
                    (depto.getDeptoID().equals("TODOS") ? "*" : depto.getDeptoID()),
                        tipoPaquete.getTipoPak(),
                    estadoPaquete.getId(),
                        paquetes -> {
                            if(paquetes != null && !paquetes.isEmpty()) {
                                result.addAll(paquetes);
                            }

                            // The progress indicator is dismissed before the list is delivered.
                            view.dismissProgressDialog();
                            view.desplegar(result);
                        },
                        e -> {
                            view.dismissProgressDialog();
                            view.showErrorDialog(ErrorMesageUtil.build(e));
                        }
                )
        );

    }

    public void cancelaPaquete(Torre torre, Depto depto, EstadoPaquete estadoPaquete, TipoPaquete tipoPaquete, String pakId) {
        view.showProgressDialog();
        subscription.add(
                model.cancelaPaquete(
                        pakId,
                        result -> obtenerPaquetes(torre, depto, estadoPaquete, tipoPaquete),
                        e -> {
                            // On failure the progress is closed and the error goes to the view,
                            // and the list is not reloaded.
                            view.dismissProgressDialog();
                            view.showErrorDialog(ErrorMesageUtil.build(e));
                        }
                )
        );
    }
}
