/*
 * Loads the movements report from a ReportePase model and forwards either the list or a built
 * error message to the reports view, keeping the request in the shared subscription.
 */
package mx.com.zenlezo.presentation.controlAcceso.reportes;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.domain.ReportePase;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class ReportesPresenter extends BasePresenter<IReportesView> {
    ReportePase model = new ReportePase();

    public ReportesPresenter(Context context, IReportesView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerReporteMovimientos(String torreID, String deptoID, String fechaInicio, String fechaFinal) {
        // Progress is shown before the request; both callbacks hide it first, then show either the
        // list or the error.
        view.showProgressDialog();
        subscription.add(
                model.obtenerReporteMovimientos(torreID, deptoID, fechaInicio, fechaFinal, reporte -> {
                    view.dismissProgressDialog();
                    view.desplegarReporte(reporte);
                }, error -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(error));
                })
        );
    }
}
