/*
 * Connects EnviarPaseDialogFragment to its layout. The constructor assigns the email field into
 * the fragment and routes accept-button clicks to onClickAceptar. unbind clears the field and the
 * click listener, and may run only once.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes.pase;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class EnviarPaseDialogFragment_ViewBinding implements Unbinder {
  private EnviarPaseDialogFragment target;

  private View btnAceptar;

  public EnviarPaseDialogFragment_ViewBinding(final EnviarPaseDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks txtCorreos or it is not an EditText.
    target.txtCorreos = Utils.findRequiredViewAsType(source, R.id.txtCorreos, "field 'txtCorreos'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
    btnAceptar = view;
    // Rapid repeat clicks are dropped, so one tap does not start two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAceptar();
      }
    });
  }

  @Override
  public void unbind() {
    EnviarPaseDialogFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCorreos = null;

    btnAceptar.setOnClickListener(null);
    btnAceptar = null;
  }
}
