/*
 * ButterKnife binding for NotificarPaqueteActivity. It looks up the two buttons and the notes
 * field in the given root view, assigns the annotated fields and routes button clicks to
 * onClickUsuarios and onClickAceptar; unbind reverses all of it.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.notificar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class NotificarPaqueteActivity_ViewBinding implements Unbinder {
  private NotificarPaqueteActivity target;

  private View btnUsuariosView;

  private View btnAceptarView;

  public NotificarPaqueteActivity_ViewBinding(NotificarPaqueteActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NotificarPaqueteActivity_ViewBinding(final NotificarPaqueteActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnUsuarios, "field 'btnUsuarios' and method 'onClickUsuarios'");
    target.btnUsuarios = Utils.castView(view, R.id.btnUsuarios, "field 'btnUsuarios'", Button.class);
    btnUsuariosView = view;
    // The debouncing listener ignores repeat clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUsuarios();
      }
    });
    target.edtNotas = Utils.findRequiredViewAsType(source, R.id.edtNotas, "field 'edtNotas'", EditText.class);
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
    NotificarPaqueteActivity target = this.target;
    // A second unbind throws instead of silently passing, and nulling the fields, views and
    // listeners below lets the activity be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUsuarios = null;
    target.edtNotas = null;

    btnUsuariosView.setOnClickListener(null);
    btnUsuariosView = null;
    btnAceptarView.setOnClickListener(null);
    btnAceptarView = null;
  }
}
