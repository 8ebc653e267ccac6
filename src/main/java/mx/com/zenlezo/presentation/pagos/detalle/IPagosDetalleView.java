/*
 * Contract for the payment detail dialog: progress and error callbacks plus delivery of detail
 * rows.
 */
package mx.com.zenlezo.presentation.pagos.detalle;

import java.util.ArrayList;

import mx.com.zenlezo.domain.PagoDetalle;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IPagosDetalleView extends IProgressView {
    void desplegar(ArrayList<PagoDetalle> list);
}
