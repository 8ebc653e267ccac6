/*
 * Callbacks from the package-form presenter: four lists that fill the tower, department, resident
 * and package-type spinners, and cerrar once a registration or edit succeeds.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.registro;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.TipoPaquete;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.domain.UsuarioDepto;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface RegistroPaqueteView extends IProgressView {
    void desplegarTorres(ArrayList<Torre> torres);
    void desplegarDeptos(ArrayList<Depto> deptos);
    void desplegarUsuariosPorDepto(ArrayList<UsuarioDepto> usuarios);
    void desplegarTipoPaquetes(ArrayList<TipoPaquete> paquetes);
    void cerrar();
}
