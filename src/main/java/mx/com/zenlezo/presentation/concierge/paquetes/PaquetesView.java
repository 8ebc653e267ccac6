/*
 * Callback the packages presenter uses to hand the loaded, never-null package list to the screen.
 */
package mx.com.zenlezo.presentation.concierge.paquetes;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface PaquetesView extends IProgressView {
    void desplegar(ArrayList<Paquete> result);
}
