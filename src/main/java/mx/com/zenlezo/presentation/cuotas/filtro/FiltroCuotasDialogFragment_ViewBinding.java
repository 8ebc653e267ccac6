/*
 * Wires the filter dialog's views. The constructor assigns the three spinners and routes debounced
 * Aceptar clicks to onClickAceptar. unbind nulls the spinners and the click listener.
 */
package mx.com.zenlezo.presentation.cuotas.filtro;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class FiltroCuotasDialogFragment_ViewBinding implements Unbinder {
  private FiltroCuotasDialogFragment target;

  private View viewBtnAceptar;

  public FiltroCuotasDialogFragment_ViewBinding(final FiltroCuotasDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.spnMoneda = Utils.findRequiredViewAsType(source, R.id.spnMoneda, "field 'spnMoneda'", Spinner.class);
    target.spnTipo = Utils.findRequiredViewAsType(source, R.id.spnTipo, "field 'spnTipo'", Spinner.class);
    target.spnNaturaleza = Utils.findRequiredViewAsType(source, R.id.spnNaturaleza, "field 'spnNaturaleza'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
    viewBtnAceptar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAceptar();
      }
    });
  }

  @Override
  public void unbind() {
    FiltroCuotasDialogFragment target = this.target;
    // Calling unbind a second time throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnMoneda = null;
    target.spnTipo = null;
    target.spnNaturaleza = null;

    // The click listener is removed so that a late tap cannot reach a dialog whose spinners are
    // already null.
    viewBtnAceptar.setOnClickListener(null);
    viewBtnAceptar = null;
  }
}
