/*
 * Main menu of the access-control area. setContent creates the presenter, requests the stored
 * user's condominiums, shows the user's name, hides the action bar and checks the camera
 * permission. When the list arrives, desplegarCondominios fills the spinner. Each selection writes
 * the chosen access and condominium back into the stored user and may swap the logo. The icon
 * handlers open the scanner, reports, manual visitor registration or contact screens, or clear the
 * stored user and close the menu.
 */
package mx.com.zenlezo.presentation.controlAcceso;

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
import mx.com.zenlezo.presentation.contacto.ContactoActivity;
import mx.com.zenlezo.presentation.controlAcceso.registromanual.RegistroManualActivity;
import mx.com.zenlezo.presentation.controlAcceso.reportes.ReportesActivity;
import mx.com.zenlezo.presentation.controlAcceso.scanner.ScannerActivity;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.utils.PermissionHelper;

public class MenuControlAccesoActivity extends BaseActivity implements MenuControlAccesoView {

    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.lblNombre)
    TextView lblNombre;
    @BindView(R.id.spnCondominio)
    Spinner spnCondominio;

    SimpleAdapter adapterAccesos;
    MenuControlAccesoPresenter presenter;

    @Override
    protected void setContent() {
        presenter = new MenuControlAccesoPresenter(this ,this, subscription);
        // Loading is asynchronous, so the spinner has no adapter until desplegarCondominios is
        // called back.
        presenter.obtenerCondominios( UserPreferences.getUsuario());

        lblNombre.setText(UserPreferences.getUsuario().getNombre());
        getSupportActionBar().hide();
        verificarPermisos();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_menu_control_acceso;
    }

    @OnClick(R.id.iconScanner)
    public void onClickScanner() {
        startActivity(new Intent(this, ScannerActivity.class));
    }

    @OnClick(R.id.iconReportes)
    public void onClickReportes() {
        startActivity(new Intent(this, ReportesActivity.class));
    }

    @OnClick(R.id.iconContacto)
    public void onClickContacto() {
        Intent intent = new Intent(this, ContactoActivity.class);
        // This extra makes the contact screen show its support phone block.
        intent.putExtra(KeysBundle.MOSTRAR_TELEFONOS_SOPORTE,true);
        startActivity(intent);
    }

    @OnClick(R.id.iconSalir)
    public void onClickSalir()  {
        // The stored user is removed from the preferences before the activity closes.
        UserPreferences.clear();
        finish();
    }

    @OnClick(R.id.iconVisitante)
    public void onClickRegistroVisitante()  {
        startActivity(new Intent(this, RegistroManualActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        verificarPermisos();
    }

    private void verificarPermisos(){
        PermissionHelper.hasPermission(this, Manifest.permission.CAMERA);
    }

    /**
     * Keeps the stored user in step with the spinner. The selected position indexes both the
     * user's accesos list and the adapter, so the two lists must share one order; for example,
     * position 2 picks the third access and the third condominium.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedAccesoListener = new AdapterView.OnItemSelectedListener() {
        @Override

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Usuario usuario = UserPreferences.getUsuario();
            usuario.setAccesoPorDefecto(UserPreferences.getUsuario().getAccesos().get(position));
            Condominio condominio =  (Condominio)adapterAccesos.getItem(position);
            usuario.setCondominio(condominio);
            // The changed user is written back, so later reads of UserPreferences see the new
            // default access and condominium.
            UserPreferences.setUsuario(usuario);

            if(condominio.getShowCustomLogo().toUpperCase().equals("S"))
                Picasso.get().load(condominio.obtenerUrlLogo()).into(imgLogo);
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    @Override
    public void desplegarCondominios(ArrayList<Condominio> condominios) {
        // A new adapter is built for each list, and the listener is attached only after
        // setAdapter.
        adapterAccesos = new SimpleAdapter<>(this, condominios,true,true);
        spnCondominio.setAdapter(adapterAccesos);
        spnCondominio.setOnItemSelectedListener(onItemSelectedAccesoListener);
    }
}
