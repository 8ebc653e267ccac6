package mx.com.zenlezo.presentation.cuotas.metodosDePago;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.CuotaPagando;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

/**
 * Requests the CoDi QR for the fees being paid and saves its image for the detail screen.
 */
public class MetodosDePagoPresenter extends BasePresenter<IMetodosDePagoView> {

    /**
     * Overwritten on each request; the detail screen reads it right away.
     */
    private static final String NOMBRE_ARCHIVO_QR = "codi_qr.png";

    private Condominio condominio = new Condominio();

    public MetodosDePagoPresenter(Context context, IMetodosDePagoView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    /**
     * The reference (form field Cuotas) is the JSON list of the fees being paid, each as
     * {"AdeudoID", "DesRec", "Monto"} (CuotaPagando's serialized names); Monto is the total.
     */
    public void pagarCodi(ArrayList<CuotaPagando> cuotasPagando, BigDecimal total) {
        String referencia = new Gson().toJson(cuotasPagando);
        view.showProgressDialog();
        subscription.add(condominio.obtenerCODIQR(referencia, total, dto -> {
            view.dismissProgressDialog();
            File archivoQR;
            try {
                archivoQR = guardarImagenQR(dto.getImagenQR());
            } catch (Exception e) {
                view.showErrorDialog(ErrorMesageUtil.build(e));
                return;
            }
            view.desplegarDetallePago(dto.getInputParam(), archivoQR, dto.getFechaExpiracion());
        }, error -> {
            view.dismissProgressDialog();
            view.showErrorDialog(ErrorMesageUtil.build(error));
        }));
    }

    /**
     * Writes the image bytes as received (PNG or JPEG; the detail screen decodes either) into the
     * app's cache directory.
     */
    private File guardarImagenQR(byte[] imagen) throws IOException {
        File file = new File(context.getCacheDir(), NOMBRE_ARCHIVO_QR);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(imagen);
        }
        return file;
    }
}
