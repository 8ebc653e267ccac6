/*
 * View contract for the filter dialog: progress and error callbacks plus delivery of the loaded
 * class list.
 */
package mx.com.zenlezo.presentation.avisos.filtro;

import java.util.ArrayList;

import mx.com.zenlezo.domain.AvisoClase;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IFiltroAvisos extends IProgressView {
    void desplegarTipos(ArrayList<AvisoClase> tipos);
}
