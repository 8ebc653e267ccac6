/*
 * Connects the ten view fields of a ReportePasesAdapter.ViewHolder to the views of one report row,
 * then releases them. The constructor runs when the ViewHolder calls ButterKnife.bind and resolves
 * every view at once. unbind works once: it clears target first and then nulls each field.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import mx.com.zenlezo.R;

public class ReportePasesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportePasesAdapter.ViewHolder target;

  @UiThread
  public ReportePasesAdapter$ViewHolder_ViewBinding(ReportePasesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is looked up in source by id and must exist with the given class, or the lookup
    // fails and names the quoted field. Three of the views are IconTextView, so the layout must
    // use that class for imgUno, imgDos and iconAdjuntos.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.lblNombre = Utils.findRequiredViewAsType(source, R.id.lblNombre, "field 'lblNombre'", TextView.class);
    target.lblTorreDepto = Utils.findRequiredViewAsType(source, R.id.lblTorreDepto, "field 'lblTorreDepto'", TextView.class);
    target.lblDia = Utils.findRequiredViewAsType(source, R.id.lblDia, "field 'lblDia'", TextView.class);
    target.lblFechaHora = Utils.findRequiredViewAsType(source, R.id.lblFechaHora, "field 'lblFechaHora'", TextView.class);
    target.imgUno = Utils.findRequiredViewAsType(source, R.id.imgUno, "field 'imgUno'", IconTextView.class);
    target.imgDos = Utils.findRequiredViewAsType(source, R.id.imgDos, "field 'imgDos'", IconTextView.class);
    target.lblEstatus = Utils.findRequiredViewAsType(source, R.id.lblEstatus, "field 'lblEstatus'", TextView.class);
    target.iconAdjuntos = Utils.findRequiredViewAsType(source, R.id.iconAdjuntos, "field 'iconAdjuntos'", IconTextView.class);
    target.lblNumAdjuntos = Utils.findRequiredViewAsType(source, R.id.lblNumAdjuntos, "field 'lblNumAdjuntos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportePasesAdapter.ViewHolder target = this.target;
    // target is already null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be released while the holder object is still
    // referenced.
    target.cardView = null;
    target.lblNombre = null;
    target.lblTorreDepto = null;
    target.lblDia = null;
    target.lblFechaHora = null;
    target.imgUno = null;
    target.imgDos = null;
    target.lblEstatus = null;
    target.iconAdjuntos = null;
    target.lblNumAdjuntos = null;
  }
}
