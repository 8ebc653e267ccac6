/*
 * Connects the manual registration screen to its layout: the constructor looks up the three
 * spinners and two text fields by id and stores them in the activity's fields, and hooks the
 * accept button to onClickAceptar. unbind reverses this by nulling those fields and detaching the
 * click listener.
 */
package mx.com.zenlezo.presentation.controlAcceso.registromanual;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class RegistroManualActivity_ViewBinding implements Unbinder {
  private RegistroManualActivity target;

  /**
   * Held only so unbind can remove the listener from the accept button.
   */
  private View view2131296349;

  public RegistroManualActivity_ViewBinding(RegistroManualActivity target) {
    // Searches the window's decor view, so the activity's whole layout is the root.
    this(target, target.getWindow().getDecorView());
  }

  public RegistroManualActivity_ViewBinding(final RegistroManualActivity target, View source) {
    this.target = target;

    View view;
    target.spnTorre = Utils.findRequiredViewAsType(source, R.id.spnTorre, "field 'spnTorre'", Spinner.class);
    target.spnDepto = Utils.findRequiredViewAsType(source, R.id.spnDepto, "field 'spnDepto'", Spinner.class);
    target.spnRelacion = Utils.findRequiredViewAsType(source, R.id.spnRelacion, "field 'spnRelacion'", Spinner.class);
    target.txtNombre = Utils.findRequiredViewAsType(source, R.id.txtNombre, "field 'txtNombre'", EditText.class);
    target.txtComentarios = Utils.findRequiredViewAsType(source, R.id.txtComentarios, "field 'txtComentarios'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
    view2131296349 = view;
    // Repeated clicks in quick succession are filtered, limiting duplicate registration requests
    // from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAceptar();
      }
    });
  }

  @Override
  public void unbind() {
    RegistroManualActivity target = this.target;
    // A second unbind call fails fast because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnTorre = null;
    target.spnDepto = null;
    target.spnRelacion = null;
    target.txtNombre = null;
    target.txtComentarios = null;

    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
