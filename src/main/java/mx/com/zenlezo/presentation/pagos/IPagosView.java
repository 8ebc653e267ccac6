/*
 * Contract for the payments list view: progress callbacks from IProgressView plus delivery of
 * loaded payments.
 */
package mx.com.zenlezo.presentation.pagos;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Pago;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IPagosView extends IProgressView {
    void desplegar(ArrayList<Pago> list);
}
