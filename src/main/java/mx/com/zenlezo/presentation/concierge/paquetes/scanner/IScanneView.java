/*
 * Lets a scan presenter send a looked-up package to the screen, either for delivery or as
 * delivered details, and show progress.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.scanner;

import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IScanneView extends IProgressView {

    void desplegarPaquete(Paquete paquete);

    void desplegarDetalleEntrega(Paquete paquete);

}
