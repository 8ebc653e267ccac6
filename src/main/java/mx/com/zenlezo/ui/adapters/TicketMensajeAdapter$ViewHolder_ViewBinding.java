/*
 * Connects the nine view fields of a message row holder to views in an inflated row, and can later
 * disconnect them. The constructor stores the holder and assigns each field from a required lookup
 * under source. unbind clears the stored holder first and then every field, so each binding can be
 * unbound only once.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class TicketMensajeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TicketMensajeAdapter.ViewHolder target;

  public TicketMensajeAdapter$ViewHolder_ViewBinding(TicketMensajeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing ID, or a view of another class, raises an exception naming the quoted field, so
    // the layout and the holder must stay in step.
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", LinearLayout.class);
    target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", LinearLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.lyIconoDerecha = Utils.findRequiredViewAsType(source, R.id.lyIconoDerecha, "field 'lyIconoDerecha'", LinearLayout.class);
    target.lblNombreDerecha = Utils.findRequiredViewAsType(source, R.id.lblNombreDerecha, "field 'lblNombreDerecha'", TextView.class);
    target.lblDepartamentoDerecha = Utils.findRequiredViewAsType(source, R.id.lblDepartamentoDerecha, "field 'lblDepartamentoDerecha'", TextView.class);
    target.lyIconoIzquierda = Utils.findRequiredViewAsType(source, R.id.lyIconoIzquierda, "field 'lyIconoIzquierda'", LinearLayout.class);
    target.lblNombreIzquierda = Utils.findRequiredViewAsType(source, R.id.lblNombreIzquierda, "field 'lblNombreIzquierda'", TextView.class);
    target.lblDepartamentoIzquierda = Utils.findRequiredViewAsType(source, R.id.lblDepartamentoIzquierda, "field 'lblDepartamentoIzquierda'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketMensajeAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.wrapper = null;
    target.bubble = null;
    target.comment = null;
    target.lyIconoDerecha = null;
    target.lblNombreDerecha = null;
    target.lblDepartamentoDerecha = null;
    target.lyIconoIzquierda = null;
    target.lblNombreIzquierda = null;
    target.lblDepartamentoIzquierda = null;
  }
}
