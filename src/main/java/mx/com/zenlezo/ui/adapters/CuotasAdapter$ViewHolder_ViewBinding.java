/*
 * Connects each view field of a CuotasAdapter row holder to the view with the same id inside the
 * row, and later clears those references. The constructor looks up all twenty-one views once and
 * casts each to its field's type. unbind detaches the holder and nulls every field, so the row's
 * views can no longer be reached through the holder. unbind may run only once for each binding.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import mx.com.zenlezo.R;

public class CuotasAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It becomes null once unbind has run, which is how a second
   * call is detected.
   */
  private CuotasAdapter.ViewHolder target;

  /**
   * Each lookup searches the row's view tree by id. If an id is absent, or its view has a
   * different type, the lookup throws, and the quoted field description appears in the message.
   * The row layout and the holder fields must therefore stay in step.
   */
  public CuotasAdapter$ViewHolder_ViewBinding(CuotasAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lblFecha = Utils.findRequiredViewAsType(source, R.id.lblFecha, "field 'lblFecha'", TextView.class);
    target.lblConcepto = Utils.findRequiredViewAsType(source, R.id.lblConcepto, "field 'lblConcepto'", TextView.class);
    target.lblImporte = Utils.findRequiredViewAsType(source, R.id.lblImporte, "field 'lblImporte'", TextView.class);
    target.lblSaldo = Utils.findRequiredViewAsType(source, R.id.lblSaldo, "field 'lblSaldo'", TextView.class);
    target.lblFechaLimitePago = Utils.findRequiredViewAsType(source, R.id.lblFechaLimitePago, "field 'lblFechaLimitePago'", TextView.class);
    target.lblRecargo = Utils.findRequiredViewAsType(source, R.id.lblRecargo, "field 'lblRecargo'", TextView.class);
    target.lblDescuento = Utils.findRequiredViewAsType(source, R.id.lblDescuento, "field 'lblDescuento'", TextView.class);
    target.lblAbono = Utils.findRequiredViewAsType(source, R.id.lblAbono, "field 'lblAbono'", TextView.class);
    // The recargo and descuento sections are typed as RelativeLayout, so the layout must declare
    // those ids with that type or the cast fails.
    target.lyRecargo = Utils.findRequiredViewAsType(source, R.id.lyRecargo, "field 'lyRecargo'", RelativeLayout.class);
    target.lyDescuento = Utils.findRequiredViewAsType(source, R.id.lyDescuento, "field 'lyDescuento'", RelativeLayout.class);
    target.lblNaturaleza = Utils.findRequiredViewAsType(source, R.id.lblNaturaleza, "field 'lblNaturaleza'", TextView.class);
    target.lblMeses = Utils.findRequiredViewAsType(source, R.id.lblMeses, "field 'lblMeses'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", IconTextView.class);
    target.vlblImporte = Utils.findRequiredViewAsType(source, R.id.vlblImporte, "field 'vlblImporte'", TextView.class);
    target.vlblRecargo = Utils.findRequiredViewAsType(source, R.id.vlblRecargo, "field 'vlblRecargo'", TextView.class);
    target.vlblDescuento = Utils.findRequiredViewAsType(source, R.id.vlblDescuento, "field 'vlblDescuento'", TextView.class);
    target.vlblAbono = Utils.findRequiredViewAsType(source, R.id.vlblAbono, "field 'vlblAbono'", TextView.class);
    target.vlblSaldo = Utils.findRequiredViewAsType(source, R.id.vlblSaldo, "field 'vlblSaldo'", TextView.class);
    target.vlblFechaLimitePago = Utils.findRequiredViewAsType(source, R.id.vlblFechaLimitePago, "field 'vlblFechaLimitePago'", TextView.class);
    // The pay toggle is bound as an android.widget.Switch, which is the type the adapter uses for
    // its checked-change listener.
    target.swPagar = Utils.findRequiredViewAsType(source, R.id.swPagar, "field 'swPagar'", Switch.class);
    target.vlblPagar = Utils.findRequiredViewAsType(source, R.id.vlblPagar, "field 'vlblPagar'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local before the field is cleared, so the nulling below still
    // reaches it.
    CuotasAdapter.ViewHolder target = this.target;
    // A repeated call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are, so the guard above sees any later call as
    // repeated.
    this.target = null;

    target.lblFecha = null;
    target.lblConcepto = null;
    target.lblImporte = null;
    target.lblSaldo = null;
    target.lblFechaLimitePago = null;
    target.lblRecargo = null;
    target.lblDescuento = null;
    target.lblAbono = null;
    target.lyRecargo = null;
    target.lyDescuento = null;
    target.lblNaturaleza = null;
    target.lblMeses = null;
    target.icon = null;
    target.vlblImporte = null;
    target.vlblRecargo = null;
    target.vlblDescuento = null;
    target.vlblAbono = null;
    target.vlblSaldo = null;
    target.vlblFechaLimitePago = null;
    target.swPagar = null;
    target.vlblPagar = null;
  }
}
