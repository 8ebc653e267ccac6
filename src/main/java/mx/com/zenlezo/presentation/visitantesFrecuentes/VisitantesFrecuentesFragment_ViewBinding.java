/*
 * Wires VisitantesFrecuentesFragment to its layout. The constructor stores the six annotated views
 * into the fragment's fields and attaches click listeners that call the fragment's segment and add
 * handlers. unbind reverses both. References to the five clickable views are kept only so unbind
 * can detach their listeners.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import mx.com.zenlezo.R;

public class VisitantesFrecuentesFragment_ViewBinding implements Unbinder {
  private VisitantesFrecuentesFragment target;

  /**
   * Clickable views held until unbind removes their listeners; only the vigente segment is also a
   * fragment field.
   */
  private View segmentVisitantesVigenteView;

  private View btnAgregarView;

  private View segmentVisitantesTodosView;

  private View segmentVisitantesPendienteView;

  private View segmentVisitantesExpiradoView;

  public VisitantesFrecuentesFragment_ViewBinding(final VisitantesFrecuentesFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the view is missing, using the quoted text to name the field in the
    // message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.lyEmpty, "field 'lyEmpty'", LinearLayout.class);
    target.lblError = Utils.findRequiredViewAsType(source, R.id.lblError, "field 'lblError'", TextView.class);
    // The vigente segment is both a field and a click target, so it is found once, cast to
    // MaterialButton for the field and then given its listener.
    view = Utils.findRequiredView(source, R.id.segmentVisitantesVigente, "field 'segmentVisitantesVigente' and method 'onClickSegmentVigente'");
    target.segmentVisitantesVigente = Utils.castView(view, R.id.segmentVisitantesVigente, "field 'segmentVisitantesVigente'", MaterialButton.class);
    segmentVisitantesVigenteView = view;
    // DebouncingOnClickListener drops clicks arriving before it re-enables itself on the main
    // thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSegmentVigente();
      }
    });
    // The add button and the remaining segments have no fragment field, so only the raw view is
    // kept.
    view = Utils.findRequiredView(source, R.id.btnAgregar, "method 'onClickRegistrar'");
    btnAgregarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegistrar();
      }
    });
    view = Utils.findRequiredView(source, R.id.segmentVisitantesTodos, "method 'onClickSegmentTodos'");
    segmentVisitantesTodosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSegmentTodos();
      }
    });
    view = Utils.findRequiredView(source, R.id.segmentVisitantesPendiente, "method 'onClickSegmentPendiente'");
    segmentVisitantesPendienteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSegmentPendiente();
      }
    });
    view = Utils.findRequiredView(source, R.id.segmentVisitantesExpirado, "method 'onClickSegmentExpirado'");
    segmentVisitantesExpiradoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSegmentExpirado();
      }
    });
  }

  @Override
  public void unbind() {
    VisitantesFrecuentesFragment target = this.target;
    // Unbinding twice throws instead of touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment's views be released; the fragment must not use them
    // after this.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.lyError = null;
    target.lyEmpty = null;
    target.lblError = null;
    target.segmentVisitantesVigente = null;

    // Removing each listener drops that view's reference back to the fragment through the
    // anonymous listener.
    segmentVisitantesVigenteView.setOnClickListener(null);
    segmentVisitantesVigenteView = null;
    btnAgregarView.setOnClickListener(null);
    btnAgregarView = null;
    segmentVisitantesTodosView.setOnClickListener(null);
    segmentVisitantesTodosView = null;
    segmentVisitantesPendienteView.setOnClickListener(null);
    segmentVisitantesPendienteView = null;
    segmentVisitantesExpiradoView.setOnClickListener(null);
    segmentVisitantesExpiradoView = null;
  }
}
