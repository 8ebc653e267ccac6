/*
 * Wires the detail fragment's views. The constructor assigns imgQr and routes debounced Aceptar
 * clicks to onClick. unbind reverses both steps.
 */
package mx.com.zenlezo.presentation.cuotas.detallePago;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class DetallePagoFragment_ViewBinding implements Unbinder {
  private DetallePagoFragment target;

  private View viewBtnAceptar;

  public DetallePagoFragment_ViewBinding(final DetallePagoFragment target, View source) {
    this.target = target;

    View view;
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.imgQr, "field 'imgQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClick'");
    viewBtnAceptar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DetallePagoFragment target = this.target;
    // A second unbind finds target already null and fails here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgQr = null;

    // The listener is removed so the button no longer calls into the released fragment.
    viewBtnAceptar.setOnClickListener(null);
    viewBtnAceptar = null;
  }
}
