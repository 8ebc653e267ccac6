/*
 * Supplies the status list for the filter dialog. obtenerEstatus takes the list from a
 * VisitantesFrecuentesEstatus created in the constructor and passes it straight to the view's
 * desplegarEstatus. It uses no subscription and shows no progress dialog.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes.filtro;

import android.content.Context;

import mx.com.zenlezo.domain.VisitantesFrecuentesEstatus;
import mx.com.zenlezo.presentation.base.BasePresenter;

import rx.subscriptions.CompositeSubscription;

public class FiltroVisitantesPresenter extends BasePresenter<IFiltroVisitantes> {

    VisitantesFrecuentesEstatus model;

    public FiltroVisitantesPresenter(Context context, IFiltroVisitantes view, CompositeSubscription subscription) {
        super(context, view, subscription);
        this.model = new VisitantesFrecuentesEstatus();
    }

    public void obtenerEstatus() {
        this.view.desplegarEstatus(model.obtenerEstatus());
    }
}
