/*
 * Settings screen with one switch for the user's notification preference. setContent sets the
 * label text, checks the switch from the stored user and saves every toggle back. Each change
 * reloads the user from preferences, sets the flag and writes the user back.
 */
package mx.com.zenlezo.presentation.configuracion;

import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.utils.LocaleUtils;

public class ConfiguracionActivity extends BaseActivity {

    @BindView(R.id.swNotificaciones)
    Switch swNotificaciones;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_configuracion;
    }

    @Override
    protected void setContent() {
        updateLanguage();

        Usuario usuario = UserPreferences.getUsuario();
        // The starting value is set before the listener is attached, so loading the screen does
        // not trigger a save.
        swNotificaciones.setChecked(usuario.isDejarRecibirNotificaciones());

        swNotificaciones.setOnCheckedChangeListener((c, isChecked) -> {
            // Reading the user again picks up whatever was stored since setContent instead of
            // writing back the earlier copy.
            Usuario user = UserPreferences.getUsuario();
            user.setDejarRecibirNotificaciones(isChecked);
            UserPreferences.setUsuario(user);
        });
    }

    private void updateLanguage() {
        TextView lblNotificaciones = findViewById(R.id.vlblNotificaciones);
        // The text comes from LocaleUtils each time setContent runs, not from the layout.
        lblNotificaciones.setText(LocaleUtils.getString(R.string.lbl_notificaciones));
    }

    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_configuracion;
    }

}
