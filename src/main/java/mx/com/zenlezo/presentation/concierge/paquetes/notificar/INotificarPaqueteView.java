/*
 * Callbacks the package-notification presenter makes into its screen: hand over a department's
 * users, then close once sent.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.notificar;

import java.util.ArrayList;

import mx.com.zenlezo.domain.UsuarioDepto;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface INotificarPaqueteView extends IProgressView {
    void desplegarUsuariosPorDepto(ArrayList<UsuarioDepto> usuarios);
    void cerrar();
}
