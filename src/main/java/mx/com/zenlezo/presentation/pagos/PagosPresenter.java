/*
 * Loads the payments list and receipt files for IPagosView, using a Pago instance as the data
 * source. Each request is added to the shared CompositeSubscription. Every network path shows
 * progress first and calls dismissProgressDialog in both the success and the error handler before
 * anything else. That order is what resets the fragment's loading flag even when a load fails.
 * Receipt PDFs are kept on disk under the lowercased payment ID and reopened without a request.
 * The XML is fetched again on every call.
 */
package mx.com.zenlezo.presentation.pagos;

import android.content.Context;

import java.io.File;

import mx.com.zenlezo.domain.Pago;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;
import mx.com.zenlezo.utils.FileUtil;

import rx.subscriptions.CompositeSubscription;

public class PagosPresenter extends BasePresenter<IPagosView> {

    private Pago model = new Pago();

    public PagosPresenter(Context context, IPagosView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    /**
     * registros is sent as text, so a fragment asking for 20 rows sends "20".
     */
    public void obtenerPagos(int registros) {
        view.showProgressDialog();
        subscription.add(model.obtenerPagos(String.valueOf(registros), "",
                pagos -> {
                    view.dismissProgressDialog();
                    view.desplegar(pagos);
                },
                error -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(error));
                }));
    }

    public void obtenerPdfRecibo(Pago pago) {
        // The lowercased payment ID names the file, so a PDF downloaded once is opened straight
        // from disk on later taps.
        File file = FileUtil.getFile(pago.getPagoID().toLowerCase(), FileUtil.Extensiones.pdf);
        if (file.exists()) {
            FileUtil.openFile(context, file);
            return;
        }
        view.showProgressDialog();
        subscription.add(model.obtenerRecibo(pago.getPagoID(),
                bytes -> {
                    view.dismissProgressDialog();
                    // The file opens only when writing succeeds; otherwise the handler ends with
                    // the progress already dismissed.
                    if (FileUtil.writeToDisk(bytes, file)) {
                        FileUtil.openFile(context, file);
                    }
                },
                error -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(error));
                }));
    }

    public void obtenerXmlRecibo(Pago pago) {
        view.showProgressDialog();
        subscription.add(model.obtenerXml(pago.getPagoID(),
            (data) -> {
                view.dismissProgressDialog();
                // No disk lookup precedes this request, so each tap downloads and writes the XML
                // again.
                File xml = FileUtil.generateFile(FileUtil.Extensiones.xml);
                if (FileUtil.writeToDisk(data, xml)) {
                    FileUtil.openFile(context, xml);
                }
            },
            (error) -> {
                view.dismissProgressDialog();
                view.showErrorDialog(ErrorMesageUtil.build(error));
            }));
    }
}
