/*
 * Binds the six views of a PagoDetalleAdapter row: the date, abono, concepto, importe and status
 * labels, plus the status icon. The constructor resolves them by id from the row view. unbind
 * clears them and detaches the holder, and throws on a second call.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import mx.com.zenlezo.R;

public class PagoDetalleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PagoDetalleAdapter.ViewHolder target;

  /**
   * If any view is missing from the row layout or has the wrong type, the lookup throws, and its
   * message names the field.
   */
  public PagoDetalleAdapter$ViewHolder_ViewBinding(PagoDetalleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.lblFecha = Utils.findRequiredViewAsType(source, R.id.lblFecha, "field 'lblFecha'", TextView.class);
    target.lblAbono = Utils.findRequiredViewAsType(source, R.id.lblAbono, "field 'lblAbono'", TextView.class);
    target.lblConcepto = Utils.findRequiredViewAsType(source, R.id.lblConcepto, "field 'lblConcepto'", TextView.class);
    target.lblImporte = Utils.findRequiredViewAsType(source, R.id.lblImporte, "field 'lblImporte'", TextView.class);
    target.lblEstatus = Utils.findRequiredViewAsType(source, R.id.lblEstatus, "field 'lblEstatus'", TextView.class);
    // icon is an IconTextView, so text set on it with brace tokens is drawn as an icon glyph.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", IconTextView.class);
  }

  @Override
  public void unbind() {
    PagoDetalleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblFecha = null;
    target.lblAbono = null;
    target.lblConcepto = null;
    target.lblImporte = null;
    target.lblEstatus = null;
    target.icon = null;
  }
}
