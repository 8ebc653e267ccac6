/*
 * Lets the filter presenter show progress and fill the dialog's tower and department spinners with
 * loaded lists.
 */
package mx.com.zenlezo.presentation.controlAcceso.reportes.filtro;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IFiltroReportesView extends IProgressView {
    void desplegarTorres(ArrayList<Torre> torres);
    void desplegarDeptos(ArrayList<Depto> deptos);
}
