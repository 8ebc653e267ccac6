/*
 * Wires EntregaPaqueteActivity's annotated fields and accept button to the views of its layout,
 * and undoes that wiring on unbind. Views are looked up by id and assigned straight into the
 * activity's package-private fields, so those fields cannot become private while this class
 * assigns them.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.entrega;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class EntregaPaqueteActivity_ViewBinding implements Unbinder {
  private EntregaPaqueteActivity target;

  private View viewBtnAceptar;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public EntregaPaqueteActivity_ViewBinding(EntregaPaqueteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EntregaPaqueteActivity_ViewBinding(final EntregaPaqueteActivity target, View source) {
    this.target = target;

    View view;
    target.spnUsuariosPorDepto = Utils.findRequiredViewAsType(source, R.id.spnUsuariosPorDepto, "field 'spnUsuariosPorDepto'", Spinner.class);
    target.edtUsuario = Utils.findRequiredViewAsType(source, R.id.edtUsuario, "field 'edtUsuario'", EditText.class);
    target.edtNotas = Utils.findRequiredViewAsType(source, R.id.edtNotas, "field 'edtNotas'", EditText.class);
    // Each required lookup fails at bind time if the layout lacks the id or the view has another
    // type. The button's listener debounces taps before calling onClickAceptar.
    view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
    viewBtnAceptar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAceptar();
      }
    });
  }

  /**
   * A second call throws because target is already null. Afterwards the bound fields are null and
   * the button no longer calls back.
   */
  @Override
  public void unbind() {
    EntregaPaqueteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnUsuariosPorDepto = null;
    target.edtUsuario = null;
    target.edtNotas = null;

    viewBtnAceptar.setOnClickListener(null);
    viewBtnAceptar = null;
  }
}
