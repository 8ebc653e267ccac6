package mx.com.zenlezo.presentation.cuotas.metodosDePago;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

/**
 * Binds the total label and the CoDi-button click. unbind releases them.
 */
public class MetodosDePagoActivity_ViewBinding implements Unbinder {
  private MetodosDePagoActivity target;

  private View btnCodi;

  public MetodosDePagoActivity_ViewBinding(MetodosDePagoActivity target) {
    // With no source view given, the bound ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MetodosDePagoActivity_ViewBinding(final MetodosDePagoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view has another type.
    target.lblTotal = Utils.findRequiredViewAsType(source, R.id.lblTotal, "field 'lblTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCodi, "method 'onClickCodi'");
    btnCodi = view;
    // Debounced, so a quick double tap requests one QR.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCodi();
      }
    });
  }

  @Override
  public void unbind() {
    MetodosDePagoActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTotal = null;

    // Detaching the listener releases target.
    btnCodi.setOnClickListener(null);
    btnCodi = null;
  }
}
