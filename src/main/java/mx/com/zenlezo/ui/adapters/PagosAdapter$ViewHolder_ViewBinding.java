/*
 * Wires the nine view fields of a PagosAdapter.ViewHolder to the children of one inflated payment
 * row, and later clears them. The constructor looks up each id inside the source view.
 * ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another type, so
 * a layout that loses one of these ids fails when the row is bound, not later. unbind nulls the
 * same fields in the same set, so the two lists must change together.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import mx.com.zenlezo.R;

public class PagosAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; set to null once unbind has run.
   */
  private PagosAdapter.ViewHolder target;

  public PagosAdapter$ViewHolder_ViewBinding(PagosAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lblFecha = Utils.findRequiredViewAsType(source, R.id.lblFecha, "field 'lblFecha'", TextView.class);
    target.lblImporte = Utils.findRequiredViewAsType(source, R.id.lblImporte, "field 'lblImporte'", TextView.class);
    target.lblClaveFormaPago = Utils.findRequiredViewAsType(source, R.id.lblClaveFormaPago, "field 'lblClaveFormaPago'", TextView.class);
    target.lblReferenciaFormaPago = Utils.findRequiredViewAsType(source, R.id.lblReferenciaFormaPago, "field 'lblReferenciaFormaPago'", TextView.class);
    target.lblEstatus = Utils.findRequiredViewAsType(source, R.id.lblEstatus, "field 'lblEstatus'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", IconTextView.class);
    target.lyDetalle = Utils.findRequiredViewAsType(source, R.id.lyDetalle, "field 'lyDetalle'", LinearLayout.class);
    target.lyPdf = Utils.findRequiredViewAsType(source, R.id.lyPdf, "field 'lyPdf'", LinearLayout.class);
    target.lyXml = Utils.findRequiredViewAsType(source, R.id.lyXml, "field 'lyXml'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PagosAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target was cleared by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above even if
    // nulling were interrupted.
    this.target = null;

    target.lblFecha = null;
    target.lblImporte = null;
    target.lblClaveFormaPago = null;
    target.lblReferenciaFormaPago = null;
    target.lblEstatus = null;
    target.icon = null;
    target.lyDetalle = null;
    target.lyPdf = null;
    target.lyXml = null;
  }
}
