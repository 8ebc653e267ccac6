/*
 * Binds FiltroPaquetesDialogFragment's spinners, content, progress and error views and its accept
 * button to a given root view, then clears them again on unbind. Lookups assign straight into the
 * fragment's package-private fields, so none of those fields can become private while this class
 * assigns them.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.filtro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class FiltroPaquetesDialogFragment_ViewBinding implements Unbinder {
  private FiltroPaquetesDialogFragment target;

  private View viewBtnAceptar;

  /**
   * source is the dialog's inflated view. Every lookup fails at bind time if an id is missing or
   * its view has a different type.
   */
  public FiltroPaquetesDialogFragment_ViewBinding(final FiltroPaquetesDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.spnTorre = Utils.findRequiredViewAsType(source, R.id.spnTorre, "field 'spnTorre'", Spinner.class);
    target.spnDepartamento = Utils.findRequiredViewAsType(source, R.id.spnDepartamento, "field 'spnDepartamento'", Spinner.class);
    target.spnEstado = Utils.findRequiredViewAsType(source, R.id.spnEstado, "field 'spnEstado'", Spinner.class);
    target.spnTipoPaquete = Utils.findRequiredViewAsType(source, R.id.spnTipoPaquete, "field 'spnTipoPaquete'", Spinner.class);
    target.layoutContenedorItem = Utils.findRequiredViewAsType(source, R.id.layoutContenedorItem, "field 'layoutContenedorItem'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
    target.lblError = Utils.findRequiredViewAsType(source, R.id.lblError, "field 'lblError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
    viewBtnAceptar = view;
    // Taps pass through a debouncing listener before reaching onClickAceptar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAceptar();
      }
    });
  }

  /**
   * Valid once: a second call throws. It nulls every bound field, so any view access by the
   * fragment after unbinding hits null.
   */
  @Override
  public void unbind() {
    FiltroPaquetesDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnTorre = null;
    target.spnDepartamento = null;
    target.spnEstado = null;
    target.spnTipoPaquete = null;
    target.layoutContenedorItem = null;
    target.progress = null;
    target.lyError = null;
    target.lblError = null;

    viewBtnAceptar.setOnClickListener(null);
    viewBtnAceptar = null;
  }
}
