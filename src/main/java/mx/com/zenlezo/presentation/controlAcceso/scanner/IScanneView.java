/*
 * Lets the scanner presenter hand a fetched pass to the screen.
 */
package mx.com.zenlezo.presentation.controlAcceso.scanner;

import mx.com.zenlezo.domain.Pase;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IScanneView extends IProgressView {

    void desplegarPase(Pase model);

}
