/*
 * View contract for the notice list: progress handling plus desplegar, which receives each loaded
 * list.
 */
package mx.com.zenlezo.presentation.avisos;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Avisos;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IAvisosView extends IProgressView {
    void desplegar(ArrayList<Avisos> list);
}
