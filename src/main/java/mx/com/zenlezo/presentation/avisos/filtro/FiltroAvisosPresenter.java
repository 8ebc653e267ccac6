/*
 * Loads the notice classes for the filter dialog and reports progress, results or errors to its
 * IFiltroAvisos view; the request is added to the shared subscription so the owner's teardown
 * cancels it.
 */
package mx.com.zenlezo.presentation.avisos.filtro;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.domain.AvisoClase;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class FiltroAvisosPresenter extends BasePresenter<IFiltroAvisos> {
    AvisoClase model;

    public FiltroAvisosPresenter(Context context, IFiltroAvisos view, CompositeSubscription subscription) {
        super(context, view, subscription);
        model = new AvisoClase();
    }

    public void obtenerClasesAvisos() {
        view.showProgressDialog();
        subscription.add(model.obtenerClasesAvisos(
            clases -> {
                ArrayList<AvisoClase> tipos = new ArrayList<>();
                // A synthetic entry from AvisoClase.todas() goes first: with three classes
                // returned, the spinner shows four, the synthetic one at index 0 and selected by
                // default.
                tipos.add(AvisoClase.todas());
                tipos.addAll(clases);
                view.dismissProgressDialog();
                view.desplegarTipos(tipos);
            }, 
            e -> {
                view.dismissProgressDialog();
                view.showErrorDialog(ErrorMesageUtil.build(e));
            })
        );
    }
}
