/*
 * Connects the eleven view fields of a ReservacionesAdapter.ViewHolder to one reservation row, and
 * releases them again. ButterKnife.bind in the ViewHolder constructor creates this object, and
 * every view is looked up in the constructor. unbind works only once, because it clears target
 * before it nulls the fields.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import mx.com.zenlezo.R;

public class ReservacionesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReservacionesAdapter.ViewHolder target;

  @UiThread
  public ReservacionesAdapter$ViewHolder_ViewBinding(ReservacionesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field messageContainer comes from id message_container, so the field name and the
    // resource id differ here. Each lookup requires the view to exist with the stated class and
    // uses the quoted name in its failure message.
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.message_container, "field 'messageContainer'", LinearLayout.class);
    target.lblRReservadoPor = Utils.findRequiredViewAsType(source, R.id.lblRReservadoPor, "field 'lblRReservadoPor'", TextView.class);
    target.lblRInstrucciones = Utils.findRequiredViewAsType(source, R.id.lblRInstrucciones, "field 'lblRInstrucciones'", TextView.class);
    target.lblRIHorario = Utils.findRequiredViewAsType(source, R.id.lblRIHorario, "field 'lblRIHorario'", TextView.class);
    target.icon_texto = Utils.findRequiredViewAsType(source, R.id.icon_texto, "field 'icon_texto'", TextView.class);
    // icon_fondo is bound as a plain ImageView; the adapter later casts its drawable to
    // GradientDrawable.
    target.icon_fondo = Utils.findRequiredViewAsType(source, R.id.icon_fondo, "field 'icon_fondo'", ImageView.class);
    target.lyAcciones = Utils.findRequiredViewAsType(source, R.id.lyAcciones, "field 'lyAcciones'", LinearLayout.class);
    target.iconRecibo = Utils.findRequiredViewAsType(source, R.id.iconRecibo, "field 'iconRecibo'", IconTextView.class);
    target.iconEliminar = Utils.findRequiredViewAsType(source, R.id.iconEliminar, "field 'iconEliminar'", IconTextView.class);
    target.lblNombreDia = Utils.findRequiredViewAsType(source, R.id.lblNombreDia, "field 'lblNombreDia'", TextView.class);
    target.lblTorreDepartamento = Utils.findRequiredViewAsType(source, R.id.lblTorreDepartamento, "field 'lblTorreDepartamento'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservacionesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's hold on the row views.
    target.messageContainer = null;
    target.lblRReservadoPor = null;
    target.lblRInstrucciones = null;
    target.lblRIHorario = null;
    target.icon_texto = null;
    target.icon_fondo = null;
    target.lyAcciones = null;
    target.iconRecibo = null;
    target.iconEliminar = null;
    target.lblNombreDia = null;
    target.lblTorreDepartamento = null;
  }
}
