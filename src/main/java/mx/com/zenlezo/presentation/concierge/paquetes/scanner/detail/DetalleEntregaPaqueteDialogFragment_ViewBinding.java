/*
 * Looks up the dialog's three labels and its accept button in the given root view and sends button
 * clicks to onClickAceptar; unbind undoes both. Each required lookup fails if its id is missing
 * from the layout.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.scanner.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class DetalleEntregaPaqueteDialogFragment_ViewBinding implements Unbinder {
  private DetalleEntregaPaqueteDialogFragment target;

  private View viewBtnAceptar;

  public DetalleEntregaPaqueteDialogFragment_ViewBinding(final DetalleEntregaPaqueteDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.lblRecibio = Utils.findRequiredViewAsType(source, R.id.lblRecibio, "field 'lblRecibio'", TextView.class);
    target.lblEntrego = Utils.findRequiredViewAsType(source, R.id.lblEntrego, "field 'lblEntrego'", TextView.class);
    target.lblFechaEntrega = Utils.findRequiredViewAsType(source, R.id.lblFechaEntrega, "field 'lblFechaEntrega'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
    // The button is kept so that unbind can detach its listener later.
    viewBtnAceptar = view;
    // DebouncingOnClickListener ignores clicks that come too quickly after one another, so a rapid
    // double tap does not run onClickAceptar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAceptar();
      }
    });
  }

  @Override
  public void unbind() {
    DetalleEntregaPaqueteDialogFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblRecibio = null;
    target.lblEntrego = null;
    target.lblFechaEntrega = null;

    // Removing the listener drops the button's reference to the fragment, which it holds through
    // this anonymous class.
    viewBtnAceptar.setOnClickListener(null);
    viewBtnAceptar = null;
  }
}
