/*
 * Connects MenuControlAccesoActivity to its layout. Three fields receive their views, and five
 * icons get click listeners that call the matching activity method. Each clickable view is also
 * kept in a field so unbind can later detach its listener. The single-argument constructor
 * searches the window's decor view, so the activity's layout must already be set.
 */
package mx.com.zenlezo.presentation.controlAcceso;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class MenuControlAccesoActivity_ViewBinding implements Unbinder {
  private MenuControlAccesoActivity target;

  private View scannerView;
  private View reportesView;
  private View contactoView;
  private View salirView;
  private View visitanteView;

  @UiThread
  public MenuControlAccesoActivity_ViewBinding(MenuControlAccesoActivity activity) {
    // Searching from the decor view covers the whole window, including the activity's content
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MenuControlAccesoActivity_ViewBinding(final MenuControlAccesoActivity target, View source
  ) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.lblNombre = Utils.findRequiredViewAsType(source, R.id.lblNombre, "field 'lblNombre'", TextView.class);
    target.spnCondominio = Utils.findRequiredViewAsType(source, R.id.spnCondominio, "field 'spnCondominio'", Spinner.class);
    // One local variable is reused for each lookup. findRequiredView fails with the given method
    // name when an icon id is absent from the layout.
    View view;
    view = Utils.findRequiredView(source, R.id.iconScanner, "method 'onClickScanner'");
    scannerView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconReportes, "method 'onClickReportes'");
    reportesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReportes();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconContacto, "method 'onClickContacto'");
    contactoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContacto();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconSalir, "method 'onClickSalir'");
    salirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSalir();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconVisitante, "method 'onClickRegistroVisitante'");
    visitanteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegistroVisitante();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuControlAccesoActivity target = this.target;
    // unbind may run only once; after the first call the target is null and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.lblNombre = null;
    target.spnCondominio = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that refer to the activity.
    scannerView.setOnClickListener(null);
    scannerView = null;
    reportesView.setOnClickListener(null);
    reportesView = null;
    contactoView.setOnClickListener(null);
    contactoView = null;
    salirView.setOnClickListener(null);
    salirView = null;
    visitanteView.setOnClickListener(null);
    visitanteView = null;
  }
}
