/*
 * Callbacks for taps on a payment row's detail, receipt or XML areas.
 */
package mx.com.zenlezo.ui.adapters;

import mx.com.zenlezo.domain.Pago;

public interface PagosAdapterClickListener {
    public void onClickDetalle(Pago item);
    public void onClickRecibo(Pago item);
    public void onClickXml(Pago item);
}
