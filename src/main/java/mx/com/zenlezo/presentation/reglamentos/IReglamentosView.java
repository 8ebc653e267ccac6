/*
 * Contract for a view that shows a list of Reglamentos, together with IProgressView's progress
 * callbacks.
 */
package mx.com.zenlezo.presentation.reglamentos;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Reglamentos;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IReglamentosView extends IProgressView {

  void desplegar(ArrayList<Reglamentos> reglamentos);
}
