/*
 * Binds FiltroAvisosDialogFragment's views: the constructor looks up each required view by id,
 * stores it in the matching field, and wires the accept button to onClickAceptar. unbind clears
 * those fields and the click listener, and may run only once per binding.
 */
package mx.com.zenlezo.presentation.avisos.filtro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class FiltroAvisosDialogFragment_ViewBinding implements Unbinder {
  private FiltroAvisosDialogFragment target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View viewBtnAceptar;

  public FiltroAvisosDialogFragment_ViewBinding(final FiltroAvisosDialogFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the id is missing or the view is of another
    // type.
    target.spnClase = Utils.findRequiredViewAsType(source, R.id.spnClase, "field 'spnClase'", Spinner.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutContenedorItem = Utils.findRequiredViewAsType(source, R.id.layoutContenedorItem, "field 'layoutContenedorItem'", LinearLayout.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
    target.lblError = Utils.findRequiredViewAsType(source, R.id.lblError, "field 'lblError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
    viewBtnAceptar = view;
    // The debouncing listener lets a quick double tap reach onClickAceptar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAceptar();
      }
    });
  }

  @Override
  public void unbind() {
    FiltroAvisosDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.spnClase = null;
    target.progress = null;
    target.layoutContenedorItem = null;
    target.lyError = null;
    target.lblError = null;

    viewBtnAceptar.setOnClickListener(null);
    viewBtnAceptar = null;
  }
}
