/*
 * Connects the seven view fields of a ReglamentosAdapter.ViewHolder to the views of one row, then
 * lets them be released. The ViewHolder constructor reaches this class through ButterKnife.bind.
 * The constructor looks up every view right away. unbind can then be called once, and it nulls
 * both the holder's fields and this object's target.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class ReglamentosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReglamentosAdapter.ViewHolder target;

  @UiThread
  public ReglamentosAdapter$ViewHolder_ViewBinding(ReglamentosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by resource id and requires that the view exists and has the
    // given class. The quoted field name labels the error raised when a lookup fails, so a layout
    // missing one of these ids fails as soon as the holder is built.
    target.layoutContenedorItem = Utils.findRequiredViewAsType(source, R.id.layoutContenedorItem, "field 'layoutContenedorItem'", LinearLayout.class);
    target.lblReglamentoTitulo = Utils.findRequiredViewAsType(source, R.id.lblReglamentoTitulo, "field 'lblReglamentoTitulo'", TextView.class);
    target.lblAutor = Utils.findRequiredViewAsType(source, R.id.lblAutor, "field 'lblAutor'", TextView.class);
    target.lblRegResumen = Utils.findRequiredViewAsType(source, R.id.lblRegResumen, "field 'lblRegResumen'", TextView.class);
    target.lblFecha = Utils.findRequiredViewAsType(source, R.id.lblFecha, "field 'lblFecha'", TextView.class);
    target.lblReglamentoArchivo = Utils.findRequiredViewAsType(source, R.id.lblReglamentoArchivo, "field 'lblReglamentoArchivo'", TextView.class);
    target.lblRegArchTam = Utils.findRequiredViewAsType(source, R.id.lblRegArchTam, "field 'lblRegArchTam'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReglamentosAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.layoutContenedorItem = null;
    target.lblReglamentoTitulo = null;
    target.lblAutor = null;
    target.lblRegResumen = null;
    target.lblFecha = null;
    target.lblReglamentoArchivo = null;
    target.lblRegArchTam = null;
  }
}
