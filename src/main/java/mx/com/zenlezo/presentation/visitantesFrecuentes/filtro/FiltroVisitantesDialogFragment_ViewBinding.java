/*
 * Connects FiltroVisitantesDialogFragment to its inflated layout. The constructor looks up the
 * spinner and container by id, assigns them into the fragment's fields, and wires the accept
 * button to onClickAceptar. unbind undoes this once, clearing those fields and the click listener
 * so the fragment no longer points at the old views.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes.filtro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class FiltroVisitantesDialogFragment_ViewBinding implements Unbinder {
  private FiltroVisitantesDialogFragment target;

  private View btnAceptar;

  public FiltroVisitantesDialogFragment_ViewBinding(final FiltroVisitantesDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time rather than later.
    target.spnEstatus = Utils.findRequiredViewAsType(source, R.id.spnEstatus, "field 'spnEstatus'", Spinner.class);
    target.layoutContenedorItem = Utils.findRequiredViewAsType(source, R.id.layoutContenedorItem, "field 'layoutContenedorItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
    btnAceptar = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClickAceptar
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAceptar();
      }
    });
  }

  @Override
  public void unbind() {
    FiltroVisitantesDialogFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnEstatus = null;
    target.layoutContenedorItem = null;

    btnAceptar.setOnClickListener(null);
    btnAceptar = null;
  }
}
