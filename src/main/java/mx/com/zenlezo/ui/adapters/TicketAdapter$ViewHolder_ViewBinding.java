/*
 * Connects each view field of a ticket row holder to the matching view in an inflated row, and can
 * later disconnect them. The constructor looks up all twelve IDs under the source view and stores
 * each cast result in the holder. unbind returns the holder to an empty state. One binding serves
 * one holder and can be unbound once.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import mx.com.zenlezo.R;

public class TicketAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private TicketAdapter.ViewHolder target;

  public TicketAdapter$ViewHolder_ViewBinding(TicketAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup throws an exception if its ID is absent under source or the view is not of the
    // given class, and the quoted field name goes into the message. The fields iconTexto and
    // iconFondo map to the underscored IDs icon_texto and icon_fondo.
    target.lblFecha = Utils.findRequiredViewAsType(source, R.id.lblFecha, "field 'lblFecha'", TextView.class);
    target.lblTitulo = Utils.findRequiredViewAsType(source, R.id.lblTitulo, "field 'lblTitulo'", TextView.class);
    target.lblNicknameResponsable = Utils.findRequiredViewAsType(source, R.id.lblNicknameResponsable, "field 'lblNicknameResponsable'", TextView.class);
    target.lblNombreResponsable = Utils.findRequiredViewAsType(source, R.id.lblNombreResponsable, "field 'lblNombreResponsable'", TextView.class);
    target.lblCategoria = Utils.findRequiredViewAsType(source, R.id.lblCategoria, "field 'lblCategoria'", TextView.class);
    target.lblTiempoAtras = Utils.findRequiredViewAsType(source, R.id.lblTiempoAtras, "field 'lblTiempoAtras'", TextView.class);
    target.layoutContenedorItem = Utils.findRequiredViewAsType(source, R.id.layoutContenedorItem, "field 'layoutContenedorItem'", LinearLayout.class);
    target.iconTexto = Utils.findRequiredViewAsType(source, R.id.icon_texto, "field 'iconTexto'", TextView.class);
    target.iconFondo = Utils.findRequiredViewAsType(source, R.id.icon_fondo, "field 'iconFondo'", ImageView.class);
    target.vlblAsignado = Utils.findRequiredViewAsType(source, R.id.vlblAsignado, "field 'vlblAsignado'", TextView.class);
    target.iconEstatus = Utils.findRequiredViewAsType(source, R.id.iconEstatus, "field 'iconEstatus'", IconTextView.class);
    target.iconAdjuntos = Utils.findRequiredViewAsType(source, R.id.iconAdjuntos, "field 'iconAdjuntos'", IconTextView.class);
  }

  @Override
  public void unbind() {
    TicketAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so reading a field
    // after this yields null.
    target.lblFecha = null;
    target.lblTitulo = null;
    target.lblNicknameResponsable = null;
    target.lblNombreResponsable = null;
    target.lblCategoria = null;
    target.lblTiempoAtras = null;
    target.layoutContenedorItem = null;
    target.iconTexto = null;
    target.iconFondo = null;
    target.vlblAsignado = null;
    target.iconEstatus = null;
    target.iconAdjuntos = null;
  }
}
