/*
 * View the common-areas presenter drives: IProgressView calls plus desplegar for a loaded list.
 */
package mx.com.zenlezo.presentation.areasComunes;

import java.util.ArrayList;

import mx.com.zenlezo.domain.AreasComunes;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IAreasComunesView extends IProgressView {

    void desplegar(ArrayList<AreasComunes> listado);
}
