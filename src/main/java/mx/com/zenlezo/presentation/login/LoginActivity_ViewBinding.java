package mx.com.zenlezo.presentation.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

/**
 * Binds the user and password fields and the login-button click. unbind releases them.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnEntrar;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source view given, the bound ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view has another type.
    target.txtUsuario = Utils.findRequiredViewAsType(source, R.id.txtUsuario, "field 'txtUsuario'", EditText.class);
    target.txtContrasena = Utils.findRequiredViewAsType(source, R.id.txtContrasena, "field 'txtContrasena'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnEntrar, "method 'onClickEntrar'");
    btnEntrar = view;
    // Debounced, so a quick double tap logs in once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEntrar();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUsuario = null;
    target.txtContrasena = null;

    // Detaching the listener releases target.
    btnEntrar.setOnClickListener(null);
    btnEntrar = null;
  }
}
