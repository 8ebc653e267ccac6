/*
 * View contract for registering a visitor: it shows relation options, opens and closes a
 * registration dialog, and reports success. Progress methods come from IProgressView.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes.registro;

import java.util.ArrayList;

import mx.com.zenlezo.domain.VisitantesRelaciones;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IRegistroVisitante extends IProgressView {

    void desplegarRelaciones(ArrayList<VisitantesRelaciones> relacionesList);

    void showDialogRegistro();

    void dismissDialogRegistro();

    void onSuccess();
}
