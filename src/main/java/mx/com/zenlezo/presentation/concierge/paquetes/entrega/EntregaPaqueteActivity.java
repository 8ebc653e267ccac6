/*
 * Screen where the concierge records that a package was handed over. It reads the Paquete from the
 * intent extras and asks EntregaPaquetePresenter for the residents of that package's tower and
 * department. It shows them in a spinner whose selection copies the resident's name into the
 * editable name field. On accept the name must be non-blank; the presenter then sends the delivery
 * and, on success, calls cerrar, which returns RESULT_OK to the caller.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.entrega;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.domain.UsuarioDepto;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.utils.SimpleSpinerUtil;

public class EntregaPaqueteActivity extends BaseActivity implements EntregaPaqueteView {

    @BindView(R.id.spnUsuariosPorDepto)
    Spinner spnUsuariosPorDepto;
    @BindView(R.id.edtUsuario)
    EditText edtUsuario;
    @BindView(R.id.edtNotas)
    EditText edtNotas;

    EntregaPaquetePresenter presenter;
    Paquete model;
    AwesomeValidation validation;
    SimpleAdapter usuariosAdapter;
    boolean userIsInteracting;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_entrega_paquete;
    }

    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }

    /**
     * Every menu item is reported as handled, but only the home arrow closes the screen, and it
     * sets no result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }

    /**
     * Set on the first touch or key event anywhere on the screen and never cleared. Once it is
     * set, desplegarUsuariosPorDepto skips its automatic preselection.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userIsInteracting = true;
    }

    @Override
    protected void setContent() {
        model = getIntent().getExtras().getParcelable(KeysBundle.PAQUETE);
        presenter = new EntregaPaquetePresenter(this, this, subscription);
        presenter.obtenerUsuariosPorDepto(model.getTorreID(), model.getDeptoID());
        spnUsuariosPorDepto.setOnItemSelectedListener(onItemSelectedUsuarioListener);

        validation = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern needs at least one non-space character, so an empty or whitespace-only name
        // such as "   " fails while " Ana " passes.
        validation.addValidation(edtUsuario, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.msg_campo_requerido));
    }

    /**
     * Each time the spinner reports a selection, including one made by setSelection, this
     * overwrites whatever was typed in edtUsuario with the chosen resident's name.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedUsuarioListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            UsuarioDepto intemSelected = (UsuarioDepto) usuariosAdapter.getItem(position);
            edtUsuario.setText(intemSelected.getNombre());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void cerrar() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Each call replaces the adapter. Unless the user has already touched the screen, it selects
     * the position SimpleSpinerUtil.getPosition finds for the package's uIDPara value, and the
     * selection listener then fills the name field.
     */
    @Override
    public void desplegarUsuariosPorDepto(ArrayList<UsuarioDepto> items) {
        usuariosAdapter = new SimpleAdapter<UsuarioDepto>(this, items, true, true);
        spnUsuariosPorDepto.setAdapter(usuariosAdapter);
        if (!userIsInteracting) {
            spnUsuariosPorDepto.setSelection(SimpleSpinerUtil.getPosition(usuariosAdapter, model.getuIDPara()));
        }
    }

    @OnClick(R.id.btnAceptar)
    public void onClickAceptar() {
        // A failed check leaves the error shown on edtUsuario and sends nothing; the notes field
        // is not checked and may be empty.
        if (!validation.validate()) {
            return;
        }

        UsuarioDepto usuarioDepto = (UsuarioDepto) spnUsuariosPorDepto.getSelectedItem();
        String usuario = edtUsuario.getText().toString();
        // The selected resident's id and the typed name are sent separately, so the name need not
        // match the selected resident. With no resident listed, the id is sent empty.
        presenter.entregarPaquete(model.getPakID(), usuarioDepto == null ? "" : usuarioDepto.getuID(), usuario, edtNotas.getText().toString());
    }
}
