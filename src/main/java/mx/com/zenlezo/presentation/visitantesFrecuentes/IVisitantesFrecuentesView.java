/*
 * Callbacks the frequent-visitors presenter calls to reload with the view's current filter and to
 * show a loaded list.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes;

import java.util.ArrayList;

import mx.com.zenlezo.domain.VisitantesFrecuentes;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IVisitantesFrecuentesView extends IProgressView {
    void onRefresh();
    void desplegar(ArrayList<VisitantesFrecuentes> visitantesFrecuentes);
}
