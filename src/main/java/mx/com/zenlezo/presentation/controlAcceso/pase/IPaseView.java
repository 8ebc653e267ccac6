/*
 * Contract a pass presenter drives: deny or allow visuals, a countdown, the entry or exit message,
 * photo capture and return to the menu.
 */
package mx.com.zenlezo.presentation.controlAcceso.pase;

import mx.com.zenlezo.presentation.base.IProgressView;

public interface IPaseView extends IProgressView {
    void desplegarDenegarAcceso();
    void desplegarPermitirAcceso();
    void desplegarConteo(long segundos);
    void desplegarMensaje(String sentido);
    void desplegarFuncionalidadFotos(String logID);
    void navegarMenuControlAcceso();
}
