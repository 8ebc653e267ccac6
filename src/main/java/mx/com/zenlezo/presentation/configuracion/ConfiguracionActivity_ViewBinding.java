/*
 * Binds the settings activity's notification switch, from the window's decor view or a given root
 * view, and clears it on unbind.
 */
package mx.com.zenlezo.presentation.configuracion;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class ConfiguracionActivity_ViewBinding implements Unbinder {
  private ConfiguracionActivity target;

  public ConfiguracionActivity_ViewBinding(ConfiguracionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfiguracionActivity_ViewBinding(ConfiguracionActivity target, View source) {
    this.target = target;

    target.swNotificaciones = Utils.findRequiredViewAsType(source, R.id.swNotificaciones, "field 'swNotificaciones'", Switch.class);
  }

  @Override
  public void unbind() {
    ConfiguracionActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swNotificaciones = null;
  }
}
