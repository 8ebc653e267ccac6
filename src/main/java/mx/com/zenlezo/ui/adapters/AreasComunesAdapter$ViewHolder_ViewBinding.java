/*
 * Binds the ten views of a common-area row to the holder by resource id, then nulls them all on
 * unbind. There are five value labels, five caption labels and the row container. A required view
 * that is missing, or one of another type, makes construction throw. The adapter then fills every
 * one of these fields on each bind.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class AreasComunesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AreasComunesAdapter.ViewHolder target;

  public AreasComunesAdapter$ViewHolder_ViewBinding(AreasComunesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each field name matches its id except in case, so a renamed id or field breaks only its own
    // lookup.
    target.lblACNombre = Utils.findRequiredViewAsType(source, R.id.lblACNombre, "field 'lblACNombre'", TextView.class);
    target.lblACCorriente = Utils.findRequiredViewAsType(source, R.id.lblACCorriente, "field 'lblACCorriente'", TextView.class);
    target.lblACDiasAbierto = Utils.findRequiredViewAsType(source, R.id.lblACDiasAbierto, "field 'lblACDiasAbierto'", TextView.class);
    target.lblACFLReservacion = Utils.findRequiredViewAsType(source, R.id.lblACFLReservacion, "field 'lblACFLReservacion'", TextView.class);
    target.lblACDuracionMaxima = Utils.findRequiredViewAsType(source, R.id.lblACDuracionMaxima, "field 'lblACDuracionMaxima'", TextView.class);
    target.layoutContenedorItem = Utils.findRequiredViewAsType(source, R.id.layoutContenedorItem, "field 'layoutContenedorItem'", LinearLayout.class);
    // The vlbl fields are the caption labels. The adapter sets their text from localized strings
    // on every bind, not from the layout.
    target.vlblEstarAlCorriente = Utils.findRequiredViewAsType(source, R.id.vlblEstarAlCorriente, "field 'vlblEstarAlCorriente'", TextView.class);
    target.vlblAbiertoDias = Utils.findRequiredViewAsType(source, R.id.vlblAbiertoDias, "field 'vlblAbiertoDias'", TextView.class);
    target.vlblFechaLimiteParaReservar = Utils.findRequiredViewAsType(source, R.id.vlblFechaLimiteParaReservar, "field 'vlblFechaLimiteParaReservar'", TextView.class);
    target.vlblDuracionMaxima = Utils.findRequiredViewAsType(source, R.id.vlblDuracionMaxima, "field 'vlblDuracionMaxima'", TextView.class);
  }

  @Override
  public void unbind() {
    AreasComunesAdapter.ViewHolder target = this.target;
    // Only the first unbind clears the fields. A repeat call fails fast here instead of doing
    // nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblACNombre = null;
    target.lblACCorriente = null;
    target.lblACDiasAbierto = null;
    target.lblACFLReservacion = null;
    target.lblACDuracionMaxima = null;
    target.layoutContenedorItem = null;
    target.vlblEstarAlCorriente = null;
    target.vlblAbiertoDias = null;
    target.vlblFechaLimiteParaReservar = null;
    target.vlblDuracionMaxima = null;
  }
}
