/*
 * Connects AvisoDetalleDialog to its layout. The constructor finds the labels, the progress bar,
 * the content and error containers, the three tab pages, the TabHost under the platform id
 * android.R.id.tabhost and the close image in the given root view, and writes them into the
 * dialog's fields. unbind clears the same fields.
 */
package mx.com.zenlezo.presentation.avisos.detalle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class AvisoDetalleDialog_ViewBinding implements Unbinder {
  private AvisoDetalleDialog target;

  /**
   * Each lookup throws an exception naming the field when the view is missing or has another type,
   * so the layout must contain every one of these ids.
   */
  public AvisoDetalleDialog_ViewBinding(AvisoDetalleDialog target, View source) {
    this.target = target;

    target.lblAvisoTitulo = Utils.findRequiredViewAsType(source, R.id.lblAvisoTitulo, "field 'lblAvisoTitulo'", TextView.class);
    target.lblAvisoTexto = Utils.findRequiredViewAsType(source, R.id.lblAvisoTexto, "field 'lblAvisoTexto'", TextView.class);
    target.lblAvisoResumen = Utils.findRequiredViewAsType(source, R.id.lblAvisoResumen, "field 'lblAvisoResumen'", TextView.class);
    target.lblAvisoArchivos = Utils.findRequiredViewAsType(source, R.id.lblAvisoArchivos, "field 'lblAvisoArchivos'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutContenedorItem = Utils.findRequiredViewAsType(source, R.id.layoutContenedorItem, "field 'layoutContenedorItem'", LinearLayout.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
    target.lblError = Utils.findRequiredViewAsType(source, R.id.lblError, "field 'lblError'", TextView.class);
    target.tabResumen = Utils.findRequiredViewAsType(source, R.id.tabResumen, "field 'tabResumen'", LinearLayout.class);
    target.tabTexto = Utils.findRequiredViewAsType(source, R.id.tabTexto, "field 'tabTexto'", LinearLayout.class);
    target.tabArchivos = Utils.findRequiredViewAsType(source, R.id.tabArchivos, "field 'tabArchivos'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabs'", TabHost.class);
    target.imgCerrar = Utils.findRequiredViewAsType(source, R.id.imgCerrar, "field 'imgCerrar'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies and clears target first, so a second unbind call hits the null check and throws.
    AvisoDetalleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblAvisoTitulo = null;
    target.lblAvisoTexto = null;
    target.lblAvisoResumen = null;
    target.lblAvisoArchivos = null;
    target.progress = null;
    target.layoutContenedorItem = null;
    target.lyError = null;
    target.lblError = null;
    target.tabResumen = null;
    target.tabTexto = null;
    target.tabArchivos = null;
    target.tabs = null;
    target.imgCerrar = null;
  }
}
