/*
 * Declares the callback that receives packages to display, on top of progress display.
 */
package mx.com.zenlezo.presentation.paqueteria;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IPaqueteriaView extends IProgressView {
    void desplegar(ArrayList<Paquete> paquetes);
}
