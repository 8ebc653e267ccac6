/*
 * Finds the two views of an access row by id, stores them on the holder, and clears them again on
 * unbind. A missing view or a view of the wrong type makes the lookup throw.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class AccesosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccesosAdapter.ViewHolder target;

  public AccesosAdapter$ViewHolder_ViewBinding(AccesosAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lyContenedor = Utils.findRequiredViewAsType(source, R.id.lyContenedor, "field 'lyContenedor'", LinearLayout.class);
    target.lblNombre = Utils.findRequiredViewAsType(source, R.id.lblNombre, "field 'lblNombre'", TextView.class);
  }

  @Override
  public void unbind() {
    AccesosAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyContenedor = null;
    target.lblNombre = null;
  }
}
