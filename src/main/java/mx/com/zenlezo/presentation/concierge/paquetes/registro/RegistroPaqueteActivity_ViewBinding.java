/*
 * ButterKnife binding for RegistroPaqueteActivity. It fills the four spinners and the description
 * field from the given root view and routes clicks on the accept button to onClickAceptar; unbind
 * clears those fields and the listener.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.registro;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class RegistroPaqueteActivity_ViewBinding implements Unbinder {
  private RegistroPaqueteActivity target;

  private View btnAceptarView;

  public RegistroPaqueteActivity_ViewBinding(RegistroPaqueteActivity target) {
    // Uses the activity window's decor view as the root, so binding must follow setting the
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public RegistroPaqueteActivity_ViewBinding(final RegistroPaqueteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is missing or the view is not
    // a Spinner.
    target.spnTorre = Utils.findRequiredViewAsType(source, R.id.spnTorre, "field 'spnTorre'", Spinner.class);
    target.spnDepto = Utils.findRequiredViewAsType(source, R.id.spnDepto, "field 'spnDepto'", Spinner.class);
    target.spnUsuariosPorDepto = Utils.findRequiredViewAsType(source, R.id.spnUsuariosPorDepto, "field 'spnUsuariosPorDepto'", Spinner.class);
    target.spnTipoPaquete = Utils.findRequiredViewAsType(source, R.id.spnTipoPaquete, "field 'spnTipoPaquete'", Spinner.class);
    target.edtDescripcion = Utils.findRequiredViewAsType(source, R.id.edtDescripcion, "field 'edtDescripcion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
    btnAceptarView = view;
    // Debounced, so rapid repeat taps are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAceptar();
      }
    });
  }

  @Override
  public void unbind() {
    RegistroPaqueteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw, and nulling the views and the listener
    // lets the activity be released.
    this.target = null;

    target.spnTorre = null;
    target.spnDepto = null;
    target.spnUsuariosPorDepto = null;
    target.spnTipoPaquete = null;
    target.edtDescripcion = null;

    btnAceptarView.setOnClickListener(null);
    btnAceptarView = null;
  }
}
