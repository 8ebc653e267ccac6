/*
 * Binds the eight views of a notice row to the holder by resource id: the container, four text
 * labels, the badge text, the badge background and the attachment icon. Unbind sets every field
 * back to null. A missing required view, or one of another type, makes the lookup throw.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class AvisosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvisosAdapter.ViewHolder target;

  public AvisosAdapter$ViewHolder_ViewBinding(AvisosAdapter.ViewHolder target, View source) {
    this.target = target;

    // This is the only lookup whose id is written differently from its field name. The id is
    // message_container and the field is messageContainer.
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.message_container, "field 'messageContainer'", LinearLayout.class);
    target.lblAutor = Utils.findRequiredViewAsType(source, R.id.lblAutor, "field 'lblAutor'", TextView.class);
    target.lblTitulo = Utils.findRequiredViewAsType(source, R.id.lblTitulo, "field 'lblTitulo'", TextView.class);
    target.lblClaseAviso = Utils.findRequiredViewAsType(source, R.id.lblClaseAviso, "field 'lblClaseAviso'", TextView.class);
    target.icon_texto = Utils.findRequiredViewAsType(source, R.id.icon_texto, "field 'icon_texto'", TextView.class);
    target.icon_fondo = Utils.findRequiredViewAsType(source, R.id.icon_fondo, "field 'icon_fondo'", ImageView.class);
    target.icon_adjunto = Utils.findRequiredViewAsType(source, R.id.icon_adjunto, "field 'icon_adjunto'", ImageView.class);
    target.lblFecha = Utils.findRequiredViewAsType(source, R.id.lblFecha, "field 'lblFecha'", TextView.class);
  }

  @Override
  public void unbind() {
    AvisosAdapter.ViewHolder target = this.target;
    // Clearing works once only. A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageContainer = null;
    target.lblAutor = null;
    target.lblTitulo = null;
    target.lblClaseAviso = null;
    target.icon_texto = null;
    target.icon_fondo = null;
    target.icon_adjunto = null;
    target.lblFecha = null;
  }
}
