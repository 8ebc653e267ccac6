/*
 * Looks up the detail dialog's six views in its inflated layout and stores them in the annotated
 * fields. Each lookup through findRequiredViewAsType fails if the ID is missing or the view has
 * another type. The field description is used in that message. unbind sets every field back to
 * null and drops the target reference. The dialog's views then can no longer be reached through
 * it.
 */
package mx.com.zenlezo.presentation.pagos.detalle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class PagosDetalleDialog_ViewBinding implements Unbinder {
  private PagosDetalleDialog target;

  public PagosDetalleDialog_ViewBinding(PagosDetalleDialog target, View source) {
    this.target = target;

    target.lblTotal = Utils.findRequiredViewAsType(source, R.id.lblTotal, "field 'lblTotal'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutContenedorItem = Utils.findRequiredViewAsType(source, R.id.layoutContenedorItem, "field 'layoutContenedorItem'", LinearLayout.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
    target.lblError = Utils.findRequiredViewAsType(source, R.id.lblError, "field 'lblError'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    PagosDetalleDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTotal = null;
    target.progress = null;
    target.layoutContenedorItem = null;
    target.lyError = null;
    target.lblError = null;
    target.listView = null;
  }
}
