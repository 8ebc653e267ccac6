/*
 * Progress-view contract for the payment detail screen; it adds no methods of its own.
 */
package mx.com.zenlezo.presentation.cuotas.detallePago;

import mx.com.zenlezo.presentation.base.IProgressView;

public interface IDetallePagoView extends IProgressView {
}
