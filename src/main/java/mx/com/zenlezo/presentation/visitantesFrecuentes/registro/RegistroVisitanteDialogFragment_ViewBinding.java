/*
 * The constructor looks up each id in the given source view and assigns it to the fragment's
 * package-private fields. It keeps the two clickable views so that unbind can remove their
 * listeners, and unbind then nulls every bound field. Unlike the activity bindings there is no
 * one-argument constructor, so the caller must pass the fragment's root view.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes.registro;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

/**
 * Binds the visitor form's fields, the start-date click and the accept-button click. unbind
 * releases them.
 */
public class RegistroVisitanteDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's guard uses its null state to reject a second
   * call.
   */
  private RegistroVisitanteDialogFragment target;

  /**
   * Kept only so unbind can clear their click listeners; the matching fields on target are nulled
   * separately.
   */
  private View txtFechaInicio;
  private View btnAceptar;

  public RegistroVisitanteDialogFragment_ViewBinding(final RegistroVisitanteDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutContenedorItem = Utils.findRequiredViewAsType(source, R.id.layoutContenedorItem, "field 'layoutContenedorItem'", LinearLayout.class);
    target.txtNombre = Utils.findRequiredViewAsType(source, R.id.txtNombre, "field 'txtNombre'", EditText.class);
    target.spnRelacion = Utils.findRequiredViewAsType(source, R.id.spnRelacion, "field 'spnRelacion'", Spinner.class);
    // One lookup serves both the field and the click handler, so the description names both if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.txtFechaInicio, "field 'txtFechaInicio' and method 'onClickFechaInicio'");
    // findRequiredView returns a plain View, so castView checks the type separately and throws if
    // it is not an EditText.
    target.txtFechaInicio = Utils.castView(view, R.id.txtFechaInicio, "field 'txtFechaInicio'", EditText.class);
    txtFechaInicio = view;
    // Debounced like the accept button, so a quick double tap opens one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFechaInicio();
      }
    });
    target.txtNumeroDias = Utils.findRequiredViewAsType(source, R.id.txtNumeroDias, "field 'txtNumeroDias'", EditText.class);
    target.swUnaOcasion = Utils.findRequiredViewAsType(source, R.id.swUnaOcasion, "field 'swUnaOcasion'", Switch.class);
    target.txtComentarios = Utils.findRequiredViewAsType(source, R.id.txtComentarios, "field 'txtComentarios'", EditText.class);
    target.chkLunes = Utils.findRequiredViewAsType(source, R.id.chkLunes, "field 'chkLunes'", CheckBox.class);
    target.chkMartes = Utils.findRequiredViewAsType(source, R.id.chkMartes, "field 'chkMartes'", CheckBox.class);
    target.chkMiercoles = Utils.findRequiredViewAsType(source, R.id.chkMiercoles, "field 'chkMiercoles'", CheckBox.class);
    target.chkJueves = Utils.findRequiredViewAsType(source, R.id.chkJueves, "field 'chkJueves'", CheckBox.class);
    target.chkViernes = Utils.findRequiredViewAsType(source, R.id.chkViernes, "field 'chkViernes'", CheckBox.class);
    target.chkSabado = Utils.findRequiredViewAsType(source, R.id.chkSabado, "field 'chkSabado'", CheckBox.class);
    target.chkDomingo = Utils.findRequiredViewAsType(source, R.id.chkDomingo, "field 'chkDomingo'", CheckBox.class);
    // The target has no field for this button, so the view is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
    btnAceptar = view;
    // Debounced, so a quick double tap sends the visitor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAceptar();
      }
    });
  }

  @Override
  public void unbind() {
    RegistroVisitanteDialogFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as used before the fields are released.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of the discarded layout. Any
    // later use of them throws NullPointerException.
    target.progress = null;
    target.layoutContenedorItem = null;
    target.txtNombre = null;
    target.spnRelacion = null;
    target.txtFechaInicio = null;
    target.txtNumeroDias = null;
    target.swUnaOcasion = null;
    target.txtComentarios = null;
    target.chkLunes = null;
    target.chkMartes = null;
    target.chkMiercoles = null;
    target.chkJueves = null;
    target.chkViernes = null;
    target.chkSabado = null;
    target.chkDomingo = null;

    // Detaching the listeners releases target.
    txtFechaInicio.setOnClickListener(null);
    txtFechaInicio = null;
    btnAceptar.setOnClickListener(null);
    btnAceptar = null;
  }
}
