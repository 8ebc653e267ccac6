/*
 * Callbacks through which EntregaPaquetePresenter hands residents to the screen and closes it
 * after a delivery.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.entrega;

import java.util.ArrayList;

import mx.com.zenlezo.domain.UsuarioDepto;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface EntregaPaqueteView extends IProgressView {
    void desplegarUsuariosPorDepto(ArrayList<UsuarioDepto> items);
    void cerrar();
}
