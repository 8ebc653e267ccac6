/*
 * Wires the nine view fields of a PaqueteConciergeAdapter.ViewHolder, including the CardView
 * container, to the children of one inflated concierge parcel row, and later clears them. Each
 * lookup uses ButterKnife's findRequiredViewAsType. It throws if an id is missing from the layout
 * or points at a view of another type, so layout changes surface when the row is created. unbind
 * nulls exactly the fields set in the constructor, so the two lists must stay in step.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import mx.com.zenlezo.R;

public class PaqueteConciergeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the holder's fields; null after unbind.
   */
  private PaqueteConciergeAdapter.ViewHolder target;

  public PaqueteConciergeAdapter$ViewHolder_ViewBinding(PaqueteConciergeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
    target.lblFecha = Utils.findRequiredViewAsType(source, R.id.lblFecha, "field 'lblFecha'", TextView.class);
    target.lblDestinatario = Utils.findRequiredViewAsType(source, R.id.lblDestinatario, "field 'lblDestinatario'", TextView.class);
    target.lblTipo = Utils.findRequiredViewAsType(source, R.id.lblTipo, "field 'lblTipo'", TextView.class);
    target.lblTorreDepto = Utils.findRequiredViewAsType(source, R.id.lblTorreDepto, "field 'lblTorreDepto'", TextView.class);
    target.lblEstatus = Utils.findRequiredViewAsType(source, R.id.lblEstatus, "field 'lblEstatus'", TextView.class);
    target.acciones = Utils.findRequiredViewAsType(source, R.id.acciones, "field 'acciones'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", IconTextView.class);
  }

  @Override
  public void unbind() {
    PaqueteConciergeAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any repeated unbind call fails the check above.
    this.target = null;

    target.container = null;
    target.lblFecha = null;
    target.lblDestinatario = null;
    target.lblTipo = null;
    target.lblTorreDepto = null;
    target.lblEstatus = null;
    target.acciones = null;
    target.header = null;
    target.icon = null;
  }
}
