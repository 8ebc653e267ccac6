package mx.com.zenlezo.presentation.login;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.concierge.MenuConciergeActivity;
import mx.com.zenlezo.presentation.controlAcceso.MenuControlAccesoActivity;
import mx.com.zenlezo.presentation.menu.MenuActivity;

/**
 * Login screen, opened by SplashActivity when no session is stored. It has no action bar (theme
 * AppTheme.NoActionBar), so it sets neither toolbar icon nor title.
 */
public class LoginActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.txtUsuario)
    EditText txtUsuario;
    @BindView(R.id.txtContrasena)
    EditText txtContrasena;

    LoginPresenter presenter;
    AwesomeValidation validation;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setContent() {
        presenter = new LoginPresenter(this, this, subscription);

        // Campo requerido: al menos un caracter distinto de espacio
        validation = new AwesomeValidation(ValidationStyle.BASIC);
        validation.addValidation(txtUsuario, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.msg_campo_requerido));
        validation.addValidation(txtContrasena, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.msg_campo_requerido));
    }

    @OnClick(R.id.btnEntrar)
    public void onClickEntrar() {
        // validate() marks the failing fields itself; nothing is sent while any field fails.
        if (!validation.validate()) {
            return;
        }
        presenter.autenticar(txtUsuario.getText().toString(), txtContrasena.getText().toString());
    }

    /**
     * Routes like SplashActivity: CON opens the main menu, SCAN access control and PAK the
     * concierge menu (compared ignoring case). Another type opens nothing.
     */
    @Override
    public void desplegarMenu(Usuario usuario) {
        String tipoUsuario = usuario.getTipoUsuario();
        Intent intent;
        if (Usuario.TIPO_CONDOMINIO.equalsIgnoreCase(tipoUsuario)) intent = new Intent(this, MenuActivity.class);
        else if (Usuario.TIPO_CONTROL_ACCESO.equalsIgnoreCase(tipoUsuario)) intent = new Intent(this, MenuControlAccesoActivity.class);
        else if (Usuario.TIPO_PAQUETERIA.equalsIgnoreCase(tipoUsuario)) intent = new Intent(this, MenuConciergeActivity.class);
        else return;

        startActivity(intent);
        finish();
    }
}
