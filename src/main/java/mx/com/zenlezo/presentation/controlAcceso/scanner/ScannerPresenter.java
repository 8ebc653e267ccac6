/*
 * Looks up a visitor pass from a scanned QR code and routes the outcome to the scanner screen. The
 * request is added to the shared subscription set. Every path dismisses the progress dialog before
 * showing the pass or an error.
 */
package mx.com.zenlezo.presentation.controlAcceso.scanner;

import android.content.Context;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Pase;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class ScannerPresenter extends BasePresenter<IScanneView> {

    /**
     * Domain object that performs the pass request.
     */
    private Pase model = new Pase();

    public ScannerPresenter(Context context, IScanneView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerPase(String codigoQRDecodificado, String fechaScaneo) {
        // The progress dialog stays up until one of the callbacks below dismisses it.
        view.showProgressDialog();
        subscription.add(model.obtenerPase(
                codigoQRDecodificado,
                fechaScaneo, pase -> {
                    // A reply whose visitor ID is null counts as an invalid code, not as a
                    // failure, so it shows the invalid-QR message.
                    if (pase.getVisitanteID() == null) {
                        view.dismissProgressDialog();
                        view.showErrorDialog(context.getString(R.string.msg_qr_invalido));
                        return;
                    }
                    // Copies the code and scan date onto the pass, so PaseActivity gets them with
                    // it.
                    pase.setQrCode(codigoQRDecodificado);
                    pase.setScanDate(fechaScaneo);
                    view.dismissProgressDialog();
                    view.desplegarPase(pase);
                },e -> {
                    view.dismissProgressDialog();
                    // Network or parsing errors are turned into a readable message for the error
                    // dialog.
                    view.showErrorDialog(ErrorMesageUtil.build(e));
                }
        ));
    }

}
