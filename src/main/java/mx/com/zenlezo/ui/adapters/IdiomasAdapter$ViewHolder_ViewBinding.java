/*
 * Looks up the name label and icon image of an IdiomasAdapter row by id and assigns them to the
 * holder. unbind nulls both fields and throws if called a second time.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class IdiomasAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IdiomasAdapter.ViewHolder target;

  /**
   * Construction throws if either view is missing from the row, or if it has a type other than its
   * field's.
   */
  public IdiomasAdapter$ViewHolder_ViewBinding(IdiomasAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lblNombre = Utils.findRequiredViewAsType(source, R.id.lblNombre, "field 'lblNombre'", TextView.class);
    target.icono = Utils.findRequiredViewAsType(source, R.id.icono, "field 'icono'", ImageView.class);
  }

  @Override
  public void unbind() {
    IdiomasAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblNombre = null;
    target.icono = null;
  }
}
