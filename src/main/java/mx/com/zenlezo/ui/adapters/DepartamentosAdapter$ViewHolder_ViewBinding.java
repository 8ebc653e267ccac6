/*
 * Fills the lblNombre field of a DepartamentosAdapter row holder from the row view, and clears it
 * again on unbind, which may run only once.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class DepartamentosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DepartamentosAdapter.ViewHolder target;

  /**
   * Throws if the row has no lblNombre view, or if that view is not a TextView.
   */
  public DepartamentosAdapter$ViewHolder_ViewBinding(DepartamentosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.lblNombre = Utils.findRequiredViewAsType(source, R.id.lblNombre, "field 'lblNombre'", TextView.class);
  }

  @Override
  public void unbind() {
    DepartamentosAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblNombre = null;
  }
}
