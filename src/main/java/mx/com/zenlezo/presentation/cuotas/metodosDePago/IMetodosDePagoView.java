package mx.com.zenlezo.presentation.cuotas.metodosDePago;

import java.io.File;

import mx.com.zenlezo.data.net.dto.CuotasPagoInputDto;
import mx.com.zenlezo.presentation.base.IProgressView;

/**
 * View contract for the payment-method screen.
 */
public interface IMetodosDePagoView extends IProgressView {

    /**
     * Receives the CoDi payment data, the file holding its QR image and the expiry date as the
     * server sent it (milliseconds text).
     */
    void desplegarDetallePago(CuotasPagoInputDto inputPago, File archivoQR, String fechaExpiracion);
}
