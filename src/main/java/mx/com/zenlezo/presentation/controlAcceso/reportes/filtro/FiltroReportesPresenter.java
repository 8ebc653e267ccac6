/*
 * Loads towers and, per tower, departments from a Condominio model for the filter dialog, handing
 * lists to the dialog view and errors to its error dialog; each request is kept in the shared
 * subscription.
 */
package mx.com.zenlezo.presentation.controlAcceso.reportes.filtro;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class FiltroReportesPresenter extends BasePresenter<IFiltroReportesView> {
    private Condominio model = new Condominio();

    public FiltroReportesPresenter(Context context, IFiltroReportesView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerTorres() {
        // Filled only on a non-null, non-empty result, so desplegarTorres always gets a list,
        // possibly empty; on error it is not called at all.
        ArrayList<Torre> torresModel = new ArrayList<>();
        subscription.add(
                model.obtenerTorres(torres -> {
                    if (torres != null && !torres.isEmpty()) {
                        torresModel.addAll(torres);
                    }
                    view.desplegarTorres(torresModel);
                }, error -> view.showErrorDialog(ErrorMesageUtil.build(error)))
        );
    }

    public void obtenerDeptos(String torreID) {
        ArrayList<Depto> deptosModel = new ArrayList<>();
        deptosModel.add(Depto.todos());

        view.showProgressDialog();
        subscription.add(
                model.obtenerDeptos(torreID, deptos -> {
                    view.dismissProgressDialog();
                    if (deptos != null && !deptos.isEmpty()) {
                        deptosModel.addAll(deptos);
                    }
                    view.desplegarDeptos(deptosModel);
                }, error -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(error));
                })
        );
    }
}
