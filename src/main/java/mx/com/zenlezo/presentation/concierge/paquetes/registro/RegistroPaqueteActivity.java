/*
 * Form for registering or editing a package. Cascading spinners pick the tower, department and
 * resident, another spinner picks the package type, and Aceptar sends the choice with a
 * description. Loading the towers starts a chain: each spinner selection fires its listener, which
 * asks the presenter for the next list, and that list's arrival sets a new adapter and so a new
 * selection. When the launching intent carries a Paquete, the screen edits it instead of creating
 * one, and its values are applied as each resident list arrives until the first user interaction.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.registro;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.domain.TipoPaquete;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.domain.UsuarioDepto;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.utils.SimpleSpinerUtil;

public class RegistroPaqueteActivity extends BaseActivity implements RegistroPaqueteView {
    /**
     * Each adapter is replaced whenever its list reloads; the listeners and establecerInfoPaquete
     * read items and positions from the current one.
     */
    SimpleAdapter torresAdapter, deptoAdapter, paquetesAdapter, usuariosAdapter;
    RegistroPaquetePresenter presenter;
    Paquete model;
    /**
     * Set by any user interaction; once true, incoming resident lists no longer overwrite the
     * selections with the edited package's values.
     */
    boolean userIsInteracting;

    @BindView(R.id.spnTorre)
    Spinner spnTorre;
    @BindView(R.id.spnDepto)
    Spinner spnDepto;
    @BindView(R.id.spnUsuariosPorDepto)
    Spinner spnUsuariosPorDepto;
    @BindView(R.id.spnTipoPaquete)
    Spinner spnTipoPaquete;
    @BindView(R.id.edtDescripcion)
    EditText edtDescripcion;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registro_paquete;
    }

    @Override
    protected void setContent() {
        presenter = new RegistroPaquetePresenter(this, this, subscription);
        spnTorre.setOnItemSelectedListener(onItemSelectedTorreListener);
        spnDepto.setOnItemSelectedListener(onItemSelectedDeptoListener);

        // Towers and package types load independently, so their results may arrive in either
        // order.
        presenter.obtenerTorres();
        presenter.obtenerTipoPaquetes();

        Bundle bundle = getIntent().getExtras();
        // Without extras the screen stays in create mode with model null.
        if(bundle == null) return;
        this.model = bundle.getParcelable(KeysBundle.PAQUETE);
    }

    private AdapterView.OnItemSelectedListener onItemSelectedTorreListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the current towers adapter; picking a tower reloads its
            // departments, which in turn reloads residents.
            Torre model = (Torre) torresAdapter.getItem(position);
            presenter.obtenerDeptos(model.getTorreID());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private AdapterView.OnItemSelectedListener onItemSelectedDeptoListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Depto model = (Depto) deptoAdapter.getItem(position);
            // Both ids come from the Depto itself, so the resident query matches the department
            // actually shown.
            presenter.obtenerUsuariosPorDepto(model.getTorreID(), model.getDeptoID());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userIsInteracting = true;
    }

    @Override
    public void desplegarTorres(ArrayList<Torre> torres) {
        torresAdapter = new SimpleAdapter<>(this, torres, true, true);
        spnTorre.setAdapter(torresAdapter);
    }

    @Override
    public void desplegarDeptos(ArrayList<Depto> deptos) {
        deptoAdapter = new SimpleAdapter<>(this, deptos, true, true);
        spnDepto.setAdapter(deptoAdapter);
    }

    @Override
    public void desplegarUsuariosPorDepto(ArrayList<UsuarioDepto> usuarios) {
        usuariosAdapter = new SimpleAdapter<>(this, usuarios, true, true);
        spnUsuariosPorDepto.setAdapter(usuariosAdapter);

        // Applying the package here, after the resident list arrives, lets establecerInfoPaquete
        // search the loaded tower, department and resident adapters.
        if(!userIsInteracting) establecerInfoPaquete();
    }

    @Override
    public void desplegarTipoPaquetes(ArrayList<TipoPaquete> paquetes) {
        paquetesAdapter = new SimpleAdapter<>(this, paquetes, true, true);
        spnTipoPaquete.setAdapter(paquetesAdapter);
    }

    @OnClick(R.id.btnAceptar)
    public void onClickAceptar() {
        UsuarioDepto usuario = (UsuarioDepto) spnUsuariosPorDepto.getSelectedItem();
        TipoPaquete tipo = (TipoPaquete) spnTipoPaquete.getSelectedItem();
        // An empty spinner selects nothing: with no user or type there is nothing to send.
        if (usuario == null || tipo == null) return;

        // Editing reuses the same selection values but keeps the package id from the intent.
        if(model != null) {
            editar(usuario, tipo);
            return;
        }

        // The resident's display name goes in the last argument, which the presenter names
        // nombreDepto.
        presenter.registrarPaquete(
                usuario.getTorreID(),
                usuario.getDeptoID(),
                tipo.getTipoPak(),
                edtDescripcion.getText().toString(),
                usuario.getuID(),
                usuario.getNombre()
        );
    }

    @Override
    public void cerrar() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void editar(UsuarioDepto model, TipoPaquete tipoPaquete){
        presenter.editarPaquete(
                this.model.getPakID(),
                model.getTorreID(),
                model.getDeptoID(),
                tipoPaquete.getTipoPak(),
                edtDescripcion.getText().toString(),
                model.getuID(),
                model.getNombre()
        );
    }

    private void establecerInfoPaquete(){
        if(this.model == null) return;

        // Changing the tower or department selection here can fire their listeners and reload the
        // dependent lists. Control then comes back to this method as long as the user has not
        // interacted.
        spnTorre.setSelection(SimpleSpinerUtil.getPosition(torresAdapter, this.model.getTorreID()));
        spnDepto.setSelection(SimpleSpinerUtil.getPosition(deptoAdapter, this.model.getDeptoID()));
        spnUsuariosPorDepto.setSelection(SimpleSpinerUtil.getPosition(usuariosAdapter, this.model.getuIDPara()));
        spnTipoPaquete.setSelection(SimpleSpinerUtil.getPosition(paquetesAdapter, this.model.getTipoPak()));
        edtDescripcion.setText(this.model.getDescripcion());
    }
}
