/*
 * Wires the nine view fields of a PaquetesAdapter.ViewHolder, including the two caption labels and
 * the share icon, to one inflated parcel row, and later clears them. ButterKnife's
 * findRequiredViewAsType throws when an id is missing or points at a view of another type, so a
 * broken layout fails as soon as the holder is built. unbind nulls the same nine fields, so adding
 * a view means editing both the constructor and unbind.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import mx.com.zenlezo.R;

public class PaquetesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields; becomes null after the first unbind.
   */
  private PaquetesAdapter.ViewHolder target;

  public PaquetesAdapter$ViewHolder_ViewBinding(PaquetesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lblFecha = Utils.findRequiredViewAsType(source, R.id.lblFecha, "field 'lblFecha'", TextView.class);
    target.lblDestinatario = Utils.findRequiredViewAsType(source, R.id.lblDestinatario, "field 'lblDestinatario'", TextView.class);
    target.lblTipo = Utils.findRequiredViewAsType(source, R.id.lblTipo, "field 'lblTipo'", TextView.class);
    target.lblEstatus = Utils.findRequiredViewAsType(source, R.id.lblEstatus, "field 'lblEstatus'", TextView.class);
    target.vlblEstatus = Utils.findRequiredViewAsType(source, R.id.vlblEstatus, "field 'vlblEstatus'", TextView.class);
    target.vlblDestinatario = Utils.findRequiredViewAsType(source, R.id.vlblDestinatario, "field 'vlblDestinatario'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", IconTextView.class);
    target.iconCompartir = Utils.findRequiredViewAsType(source, R.id.iconCompartir, "field 'iconCompartir'", IconTextView.class);
  }

  @Override
  public void unbind() {
    PaquetesAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target was set to null by the earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so the guard above catches any later call.
    this.target = null;

    target.lblFecha = null;
    target.lblDestinatario = null;
    target.lblTipo = null;
    target.lblEstatus = null;
    target.vlblEstatus = null;
    target.vlblDestinatario = null;
    target.header = null;
    target.icon = null;
    target.iconCompartir = null;
  }
}
