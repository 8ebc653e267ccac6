/*
 * Binds CuotasFragment's views and its pay-button click to the layout, and clears them on unbind.
 * Each lookup fails at bind time if a view is missing or has another type. The pay button's view
 * is also kept, so unbind can detach its listener.
 */
package mx.com.zenlezo.presentation.cuotas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class CuotasFragment_ViewBinding implements Unbinder {
  private CuotasFragment target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View viewBtnRealizarPago;

  public CuotasFragment_ViewBinding(final CuotasFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.lyEmpty, "field 'lyEmpty'", LinearLayout.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
    target.lblError = Utils.findRequiredViewAsType(source, R.id.lblError, "field 'lblError'", TextView.class);
    target.lblDepartamento = Utils.findRequiredViewAsType(source, R.id.lblDepartamento, "field 'lblDepartamento'", TextView.class);
    target.lblTotal = Utils.findRequiredViewAsType(source, R.id.lblTotal, "field 'lblTotal'", TextView.class);
    target.lblTotalPagando = Utils.findRequiredViewAsType(source, R.id.lblTotalPagando, "field 'lblTotalPagando'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lyPagando = Utils.findRequiredViewAsType(source, R.id.lyPagando, "field 'lyPagando'", LinearLayout.class);
    // Looked up first as a plain View, so the click listener can be attached to it, and then cast
    // to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.btnRealizarPago, "field 'btnRealizarPago' and method 'onClickRealizarPago'");
    target.btnRealizarPago = Utils.castView(view, R.id.btnRealizarPago, "field 'btnRealizarPago'", RelativeLayout.class);
    viewBtnRealizarPago = view;
    // A debouncing listener ignores a second click that follows too quickly, so a fast double tap
    // does not start the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRealizarPago();
      }
    });
  }

  @Override
  public void unbind() {
    CuotasFragment target = this.target;
    // A second unbind call throws instead of clearing bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.lyEmpty = null;
    target.lyError = null;
    target.lblError = null;
    target.lblDepartamento = null;
    target.lblTotal = null;
    target.lblTotalPagando = null;
    target.recyclerView = null;
    target.lyPagando = null;
    target.btnRealizarPago = null;

    // Removes the listener, so the button no longer points back at the fragment.
    viewBtnRealizarPago.setOnClickListener(null);
    viewBtnRealizarPago = null;
  }
}
