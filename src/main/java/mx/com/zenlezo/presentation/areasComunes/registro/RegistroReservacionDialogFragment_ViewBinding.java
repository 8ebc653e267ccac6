/*
 * Binds the reservation dialog's views to the fragment's fields and wires its accept button, then
 * undoes both on unbind. The constructor looks up each view in source by id, checks its type and
 * assigns it to the target. The accept button's click goes through a debouncing listener to
 * onClickAceptar. The constructor must run before the fragment touches any of these fields, and
 * unbind may be called at most once.
 */
package mx.com.zenlezo.presentation.areasComunes.registro;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class RegistroReservacionDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private RegistroReservacionDialogFragment target;

  /**
   * Keeps the accept button so unbind can remove its click listener.
   */
  private View view7f09005d;

  public RegistroReservacionDialogFragment_ViewBinding(final RegistroReservacionDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent from source or the view is not of the given
    // class; the string names the field in that error.
    target.lblError = Utils.findRequiredViewAsType(source, R.id.lblError, "field 'lblError'", TextView.class);
    target.lblArea = Utils.findRequiredViewAsType(source, R.id.lblArea, "field 'lblArea'", TextView.class);
    target.lblUsuarioNombre = Utils.findRequiredViewAsType(source, R.id.lblUsuarioNombre, "field 'lblUsuarioNombre'", TextView.class);
    target.txtInstrucciones = Utils.findRequiredViewAsType(source, R.id.txtInstrucciones, "field 'txtInstrucciones'", EditText.class);
    target.txtHoraInicio = Utils.findRequiredViewAsType(source, R.id.txtHoraInicio, "field 'txtHoraInicio'", EditText.class);
    target.txtHoraFin = Utils.findRequiredViewAsType(source, R.id.txtHoraFin, "field 'txtHoraFin'", EditText.class);
    target.txtFechaReservacion = Utils.findRequiredViewAsType(source, R.id.txtFechaReservacion, "field 'txtFechaReservacion'", EditText.class);
    target.spHorario = Utils.findRequiredViewAsType(source, R.id.spHorario, "field 'spHorario'", Spinner.class);
    target.layoutContenedorItem = Utils.findRequiredViewAsType(source, R.id.layoutContenedorItem, "field 'layoutContenedorItem'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
    target.lyTurnos = Utils.findRequiredViewAsType(source, R.id.lyTurnos, "field 'lyTurnos'", LinearLayout.class);
    target.lyHorario = Utils.findRequiredViewAsType(source, R.id.lyHorario, "field 'lyHorario'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
    view7f09005d = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not run onClickAceptar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAceptar();
      }
    });
  }

  @Override
  public void unbind() {
    RegistroReservacionDialogFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblError = null;
    target.lblArea = null;
    target.lblUsuarioNombre = null;
    target.txtInstrucciones = null;
    target.txtHoraInicio = null;
    target.txtHoraFin = null;
    target.txtFechaReservacion = null;
    target.spHorario = null;
    target.layoutContenedorItem = null;
    target.progress = null;
    target.lyError = null;
    target.lyTurnos = null;
    target.lyHorario = null;

    // Removing the listener drops the lambda that captures target, so the button no longer keeps
    // the fragment reachable.
    view7f09005d.setOnClickListener(null);
    view7f09005d = null;
  }
}
