package mx.com.zenlezo.presentation.cuotas.metodosDePago;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.CuotaPagando;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;
import mx.com.zenlezo.utils.FileUtil;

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
            File archivoQR = new File(context.getCacheDir(), NOMBRE_ARCHIVO_QR);
            FileUtil.writeToDisk(dto.getImagenQR(), archivoQR);
            view.desplegarDetallePago(dto.getInputParam(), archivoQR, dto.getFechaExpiracion());
        }, error -> {
            view.dismissProgressDialog();
            view.showErrorDialog(ErrorMesageUtil.build(error));
        }));
    }
}
