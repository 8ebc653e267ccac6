/*
 * Callbacks a presenter uses to put tower, department and relation lists and a finished pass on
 * screen, on top of the progress-view contract this interface extends.
 */
package mx.com.zenlezo.presentation.controlAcceso.registromanual;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.Pase;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.domain.VisitantesRelaciones;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IRegistroManualView extends IProgressView {
    void desplegarTorres(ArrayList<Torre> torres);

    void desplegarDeptos(ArrayList<Depto> deptos);

    void desplegarRelaciones(ArrayList<VisitantesRelaciones> relaciones);

    void desplegarPase(Pase pase);
}
