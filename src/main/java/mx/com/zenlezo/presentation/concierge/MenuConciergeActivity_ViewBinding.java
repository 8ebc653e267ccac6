/*
 * Butterknife binder for MenuConciergeActivity. The constructor assigns the three view fields and
 * attaches click listeners to four icons that call the matching activity methods. It keeps each
 * clicked view in a field so unbind can detach its listener. unbind then nulls the activity's
 * fields, and it may run only once.
 */
package mx.com.zenlezo.presentation.concierge;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class MenuConciergeActivity_ViewBinding implements Unbinder {
  private MenuConciergeActivity target;

  /**
   * Each of the four view fields keeps one click-bound icon so unbind can remove its listener and
   * drop the reference.
   */
  private View view7f09010d;

  private View view7f090103;

  private View view7f090111;

  private View view7f09010f;

  public MenuConciergeActivity_ViewBinding(MenuConciergeActivity target) {
    // With no source view given, every lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MenuConciergeActivity_ViewBinding(final MenuConciergeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type. The
    // description string names the field in that error.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.lblNombre = Utils.findRequiredViewAsType(source, R.id.lblNombre, "field 'lblNombre'", TextView.class);
    target.spnCondominio = Utils.findRequiredViewAsType(source, R.id.spnCondominio, "field 'spnCondominio'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.iconPaquetes, "method 'onClickPaquetes'");
    view7f09010d = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before the first one is handled,
    // so a double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPaquetes();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconContacto, "method 'onClickContacto'");
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickContacto();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconSalir, "method 'onClickSalir'");
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSalir();
      }
    });
    // This icon opens the scanner, which relies on the camera permission checked by the activity.
    view = Utils.findRequiredView(source, R.id.iconRegistrarEntregaPaquete, "method 'onClickRegistrarEntrega'");
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRegistrarEntrega();
      }
    });
  }

  @Override
  public void unbind() {
    MenuConciergeActivity target = this.target;
    // Clearing target first makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.lblNombre = null;
    target.spnCondominio = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the finished activity.
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
  }
}
