/*
 * View contract for the notice detail: progress handling plus desplegar, which receives the loaded
 * detail.
 */
package mx.com.zenlezo.presentation.avisos.detalle;

import mx.com.zenlezo.domain.AvisoDetalle;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IAvisoDetalleView extends IProgressView {
    void desplegar(AvisoDetalle avisoDetalle);
}
