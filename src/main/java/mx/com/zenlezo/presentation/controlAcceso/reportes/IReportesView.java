/*
 * Lets the reports presenter drive progress display and hand the loaded pass report to the screen.
 */
package mx.com.zenlezo.presentation.controlAcceso.reportes;

import java.util.ArrayList;

import mx.com.zenlezo.domain.ReportePase;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IReportesView extends IProgressView {
    void desplegarReporte(ArrayList<ReportePase> reporte);
}
