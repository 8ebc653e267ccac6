/*
 * Binds the filter dialog's spinners and date fields to the layout root it receives, and routes
 * clicks on both date fields and the Aceptar button to the dialog's handlers; unbind reverses all
 * of it.
 */
package mx.com.zenlezo.presentation.controlAcceso.reportes.filtro;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class FiltroReportesDialogFragment_ViewBinding implements Unbinder {
  private FiltroReportesDialogFragment target;

  /**
   * Clicked views are kept so unbind can remove their listeners; btnAceptar has no field on the
   * dialog, only a handler.
   */
  private View txtFechaInicialView;
  private View txtFechaFinalView;
  private View btnAceptarView;

  public FiltroReportesDialogFragment_ViewBinding(final FiltroReportesDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.spnTorre = Utils.findRequiredViewAsType(source, R.id.spnTorre, "field 'spnTorre'", Spinner.class);
    target.spnDepto = Utils.findRequiredViewAsType(source, R.id.spnDepto, "field 'spnDepto'", Spinner.class);
    // Looked up first as a plain view to attach the click handler, then cast to EditText for the
    // field.
    view = Utils.findRequiredView(source, R.id.txtFechaInicial, "field 'txtFechaInicial' and method 'onClickFechaInicial'");
    target.txtFechaInicial = Utils.castView(view, R.id.txtFechaInicial, "field 'txtFechaInicial'", EditText.class);
    txtFechaInicialView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFechaInicial();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFechaFinal, "field 'txtFechaFinal' and method 'onClickFechaFinal'");
    target.txtFechaFinal = Utils.castView(view, R.id.txtFechaFinal, "field 'txtFechaFinal'", EditText.class);
    txtFechaFinalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFechaFinal();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
    btnAceptarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAceptar();
      }
    });
  }

  @Override
  public void unbind() {
    FiltroReportesDialogFragment target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnTorre = null;
    target.spnDepto = null;
    target.txtFechaInicial = null;
    target.txtFechaFinal = null;

    // Detaching listeners stops a late click from reaching a dialog whose fields are already null.
    txtFechaInicialView.setOnClickListener(null);
    txtFechaInicialView = null;
    txtFechaFinalView.setOnClickListener(null);
    txtFechaFinalView = null;
    btnAceptarView.setOnClickListener(null);
    btnAceptarView = null;
  }
}
