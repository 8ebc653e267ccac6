/*
 * Main screen for the concierge role. On setup it asks the presenter for the user's condominiums,
 * shows the stored user's name, hides the action bar and checks the camera permission. When the
 * presenter returns the list, desplegarCondominios fills the spinner, and each selection updates
 * the user's default access in UserPreferences and may load a custom logo. The icon click handlers
 * open the package list, contact, or scanner screens, or clear preferences and close.
 */
package mx.com.zenlezo.presentation.concierge;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.presentation.concierge.paquetes.PaquetesActivity;
import mx.com.zenlezo.presentation.concierge.paquetes.scanner.ScannerActivity;
import mx.com.zenlezo.presentation.contacto.ContactoActivity;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.utils.PermissionHelper;

public class MenuConciergeActivity extends BaseActivity implements MenuConciergeView {
    MenuConciergePresenter presenter;

    @BindView(R.id.lblNombre)
    TextView lblNombre;

    @BindView(R.id.spnCondominio)
    Spinner spnCondominio;

    @BindView(R.id.imgLogo)
    ImageView imgLogo;

    SimpleAdapter adapterAccesos;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_menu_concierge;
    }

    @Override
    protected void setContent() {
        // The presenter shares this activity's subscription, so its pending requests belong to the
        // activity.
        presenter = new MenuConciergePresenter(this, this, subscription);
        // The result comes back asynchronously through desplegarCondominios, which installs the
        // spinner adapter.
        presenter.obtenerCondominios(UserPreferences.getUsuario());
        lblNombre.setText(UserPreferences.getUsuario().getNombre());

        getSupportActionBar().hide();

        // Called again from onRequestPermissionsResult, so the check runs once more after each
        // permission answer.
        verificarPermisos();
    }

    @OnClick(R.id.iconPaquetes)
    public void onClickPaquetes() {
        Intent intent = new Intent(this, PaquetesActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iconContacto)
    public void onClickContacto() {
        Intent intent = new Intent(this, ContactoActivity.class);
        intent.putExtra(KeysBundle.MOSTRAR_TELEFONOS_SOPORTE, true);
        startActivity(intent);
    }

    @OnClick(R.id.iconSalir)
    public void onClickSalir() {
        // Stored user data is cleared before the screen closes, so the next launch starts without
        // a session.
        UserPreferences.clear();
        finish();
    }

    @OnClick(R.id.iconRegistrarEntregaPaquete)
    public void onClickRegistrarEntrega() {
        Intent intent = new Intent(this, ScannerActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        verificarPermisos();
    }

    private void verificarPermisos() {
        // Camera access is needed by ScannerActivity, which onClickRegistrarEntrega opens.
        PermissionHelper.hasPermission(this, Manifest.permission.CAMERA);
    }

    @Override
    public void desplegarCondominios(ArrayList<Condominio> list) {
        // A fresh adapter replaces any earlier one each time the presenter delivers a list.
        adapterAccesos = new SimpleAdapter(this, list, true, true);
        spnCondominio.setAdapter(adapterAccesos);
        // The listener is attached after the adapter, and it uses adapterAccesos, so selection
        // handling always reads the current list.
        spnCondominio.setOnItemSelectedListener(onItemSelectedAccesoListener);
    }

    private AdapterView.OnItemSelectedListener onItemSelectedAccesoListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            Usuario usuario = UserPreferences.getUsuario();
            // The default access is taken from the user's accesos list at the spinner position.
            // The list order must therefore match the condominium list order: position 2 in the
            // spinner picks accesos.get(2).
            usuario.setAccesoPorDefecto(UserPreferences.getUsuario().getAccesos().get(position));
            UserPreferences.setUsuario(usuario);
            Condominio condominio = (Condominio) adapterAccesos.getItem(position);
            // The logo is loaded only when showCustomLogo equals "S" in any case ("s" or "S");
            // otherwise imgLogo keeps whatever it showed before.
            if(condominio.getShowCustomLogo().toUpperCase().equals("S")) {
                Picasso.get().load(condominio.obtenerUrlLogo()).into(imgLogo);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

}
