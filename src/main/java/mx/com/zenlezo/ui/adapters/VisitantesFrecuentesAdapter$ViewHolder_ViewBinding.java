/*
 * Copies the views of one row layout into the fields of a VisitantesFrecuentesAdapter.ViewHolder
 * and later clears them again. ButterKnife.bind, called in the ViewHolder constructor, finds this
 * class by name and builds it, so all fourteen fields are filled before the holder is returned to
 * the RecyclerView. unbind reverses that work and can run once per binding.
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

public class VisitantesFrecuentesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This holds the holder whose fields were filled. It is set to null by unbind, and that null is
   * how a second unbind call is detected.
   */
  private VisitantesFrecuentesAdapter.ViewHolder target;

  public VisitantesFrecuentesAdapter$ViewHolder_ViewBinding(
      VisitantesFrecuentesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row view for the id and checks the view's class, and it throws with
    // the quoted field name when the id is missing or the type does not match. A layout change
    // that drops or retypes one of these ids therefore fails at bind time, not later at first use.
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.message_container, "field 'messageContainer'", LinearLayout.class);
    target.lblNombre = Utils.findRequiredViewAsType(source, R.id.lblNombre, "field 'lblNombre'", TextView.class);
    target.lblRelacion = Utils.findRequiredViewAsType(source, R.id.lblRelacion, "field 'lblRelacion'", TextView.class);
    target.lblAutor = Utils.findRequiredViewAsType(source, R.id.lblAutor, "field 'lblAutor'", TextView.class);
    target.lblDiasSemanaTitulo = Utils.findRequiredViewAsType(source, R.id.lblDiasSemanaTitulo, "field 'lblDiasSemanaTitulo'", TextView.class);
    target.btnEditar = Utils.findRequiredViewAsType(source, R.id.btnEditar, "field 'btnEditar'", IconTextView.class);
    target.btnCompartirPase = Utils.findRequiredViewAsType(source, R.id.btnCompartirPase, "field 'btnCompartirPase'", IconTextView.class);
    target.lblFechaInicio = Utils.findRequiredViewAsType(source, R.id.lblFechaInicio, "field 'lblFechaInicio'", TextView.class);
    target.lblNumeroDias = Utils.findRequiredViewAsType(source, R.id.lblNumeroDias, "field 'lblNumeroDias'", TextView.class);
    target.lblDiasSemana = Utils.findRequiredViewAsType(source, R.id.lblDiasSemana, "field 'lblDiasSemana'", TextView.class);
    target.icon_texto = Utils.findRequiredViewAsType(source, R.id.icon_texto, "field 'icon_texto'", TextView.class);
    target.icon_fondo = Utils.findRequiredViewAsType(source, R.id.icon_fondo, "field 'icon_fondo'", ImageView.class);
    target.btnEliminar = Utils.findRequiredViewAsType(source, R.id.btnEliminar, "field 'btnEliminar'", IconTextView.class);
    target.btnEnviarPase = Utils.findRequiredViewAsType(source, R.id.btnEnviarPase, "field 'btnEnviarPase'", IconTextView.class);
  }

  @Override
  public void unbind() {
    VisitantesFrecuentesAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here instead of silently clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the holder keeps no reference to any row view.
    target.messageContainer = null;
    target.lblNombre = null;
    target.lblRelacion = null;
    target.lblAutor = null;
    target.lblDiasSemanaTitulo = null;
    target.btnEditar = null;
    target.btnCompartirPase = null;
    target.lblFechaInicio = null;
    target.lblNumeroDias = null;
    target.lblDiasSemana = null;
    target.icon_texto = null;
    target.icon_fondo = null;
    target.btnEliminar = null;
    target.btnEnviarPase = null;
  }
}
