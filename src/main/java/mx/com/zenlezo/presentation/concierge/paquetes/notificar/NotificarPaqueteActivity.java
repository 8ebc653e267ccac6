/*
 * Screen for notifying residents about a package. It reads the Paquete from the launching intent
 * and loads the users of that tower and department through the presenter. The user ticks
 * recipients in a multi-choice dialog, and Aceptar sends the selected ids with the note text. The
 * loaded UsuarioDepto list in models is the shared state: the presenter replaces it, the dialog
 * flips its selected flags, and Aceptar builds the recipient ids from it. A successful send
 * returns RESULT_OK and finishes.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.notificar;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.domain.UsuarioDepto;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.base.KeysBundle;

public class NotificarPaqueteActivity extends BaseActivity implements INotificarPaqueteView {
    NotificarPaquetePresenter presenter;
    Paquete model;
    /**
     * Starts empty, so the user dialog can open with no rows before the load returns.
     */
    ArrayList<UsuarioDepto> models = new ArrayList<>();

    @BindView(R.id.btnUsuarios)
    Button btnUsuarios;
    @BindView(R.id.edtNotas)
    EditText edtNotas;

    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notificar_paquete;
    }

    @Override
    protected void setContent() {
        presenter = new NotificarPaquetePresenter(this, this, subscription);

        // Requires the intent extras to carry a Paquete under KeysBundle.PAQUETE; its tower and
        // department ids drive the user query.
        model = getIntent().getExtras().getParcelable(KeysBundle.PAQUETE);

        presenter = new NotificarPaquetePresenter(this, this, subscription);
        presenter.obtenerUsuariosPorDepto(model.getTorreID(), model.getDeptoID());
    }

    @Override
    public void desplegarUsuariosPorDepto(ArrayList<UsuarioDepto> usuarios) {
        models = usuarios;
    }

    @Override
    public void cerrar() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.btnUsuarios)
    public void onClickUsuarios() {
        String[] arr;
        boolean[] items;
        arr = new String[models.size()];
        items = new boolean[models.size()];
        for(int i=0; i < models.size(); i++) {
            arr[i] = models.get(i).getNombre();
            items[i] = models.get(i).isSelected();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Checked states come from each user's isSelected. Every toggle is written straight into
        // models, so it stays even when the dialog is cancelled; only the button label waits for
        // Aceptar.
        builder.setTitle("Usuarios por departamento")
                .setMultiChoiceItems(arr, items, (dialog, position, selected) -> models.get(position).setSelected(selected))
                .setPositiveButton("Aceptar", (dialog, which) -> {
                    btnUsuarios.setText(model.construirCadenaUsuariosSeleccionados(models));
                    dialog.dismiss();
                })
                .setNegativeButton("Cancelar", (dialog, which) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    @OnClick(R.id.btnAceptar)
    public void onClickAceptar() {
        String uIDPara = model.construirIdentificadoresUsuariosSeleccionados(models);
        // An empty id string means nothing is sent and the screen stays open.
        if(uIDPara.equals("")) return;

        presenter.notificarPaquete(model.getPakID(), uIDPara, edtNotas.getText().toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
