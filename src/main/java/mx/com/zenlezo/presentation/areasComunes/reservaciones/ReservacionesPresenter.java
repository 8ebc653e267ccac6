/*
 * Loads a day's reservations, fetches receipt PDFs and cancels reservations on behalf of the
 * reservations view. Each network request is added to the shared CompositeSubscription and shows a
 * progress indicator. The indicator is hidden on both success and error before the view is
 * updated. A successful cancel ends by asking the view to refresh, which calls
 * obtenerReservaciones again.
 */
package mx.com.zenlezo.presentation.areasComunes.reservaciones;

import android.content.Context;

import java.io.File;

import mx.com.zenlezo.domain.Reservacion;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;
import mx.com.zenlezo.utils.FileUtil;

import rx.subscriptions.CompositeSubscription;

public class ReservacionesPresenter extends BasePresenter<IReservacionesView> {
    private Reservacion model = new Reservacion();

    public ReservacionesPresenter(Context context, IReservacionesView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerReservaciones(String areaID, String fechaIni, String fechaFin) {
        view.showRefreshLayout();
        subscription.add(model.obtenerReservaciones(areaID, fechaIni, fechaFin, (list) -> {
            view.dismissRefreshLayout();
            view.desplegar(list);
        }, (error) -> {
            view.dismissRefreshLayout();
            view.showErrorDialog(ErrorMesageUtil.build(error));
        }));
    }

    public void obtenerPdfRecibo(Reservacion reservacion)
    {
        // The PDF is stored under the lowercased reservation ID, so a receipt already on disk
        // opens without a request.
        File file=FileUtil.getFile(reservacion.getReservaID().toLowerCase(), FileUtil.Extensiones.pdf);

        if(file.exists())
        {
            FileUtil.openFile(context, file);
            return;
        }

        view.showProgressDialog();
        subscription.add(model.obtenerRecibo(reservacion.getReservaID(), (datos)-> {
            view.dismissProgressDialog();
            // The file is opened only if writing succeeded; otherwise the progress dialog is just
            // closed.
            if(FileUtil.writeToDisk(datos, file))
            {
                FileUtil.openFile(context, file);
            }
        }, (error)->{
            view.dismissProgressDialog();
            view.showErrorDialog(ErrorMesageUtil.build(error));
        }));
    }

    public void cancelarReservacion(String reservaID)
    {
        view.showProgressDialog();
        subscription.add(model.cancelarReservacion(reservaID, (response) -> {
            view.dismissProgressDialog();
            view.onRefresh();
        }, (error) -> {
            view.dismissProgressDialog();
            view.showErrorDialog(ErrorMesageUtil.build(error));
        }));
    }
}
