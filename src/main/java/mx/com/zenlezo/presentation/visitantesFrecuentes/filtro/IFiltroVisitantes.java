/*
 * The filter presenter uses this callback to give the dialog its list of statuses.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes.filtro;

import java.util.ArrayList;

import mx.com.zenlezo.domain.VisitantesFrecuentesEstatus;

public interface IFiltroVisitantes {

    void desplegarEstatus(ArrayList<VisitantesFrecuentesEstatus> estatusList);
}
