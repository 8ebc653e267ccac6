/*
 * Screen for registering a visitor by hand. setContent builds the presenter, wires the tower
 * listener and field validation, then requests towers and relations. Picking a tower loads that
 * tower's departments. Accept validates both text fields, requires a selection in all three
 * spinners, and sends ids, the relation clave, today's date and the texts to the presenter. When
 * the presenter returns a pass, the pass screen opens for a result, and a RESULT_OK from it closes
 * this screen as well.
 */
package mx.com.zenlezo.presentation.controlAcceso.registromanual;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.Pase;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.domain.VisitantesRelaciones;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.presentation.base.RequestCode;
import mx.com.zenlezo.presentation.controlAcceso.pase.PaseActivity;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.utils.FormatUtils;

public class RegistroManualActivity extends BaseActivity implements IRegistroManualView {

    /**
     * Created in setContent; every network call of this screen goes through it.
     */
    RegistroManualPresenter presenter;

    /**
     * Kept so the tower listener can map a selected position back to its Torre.
     */
    SimpleAdapter torresAdapter;
    SimpleAdapter deptoAdapter;
    /**
     * Checks both text fields together when accept is pressed.
     */
    AwesomeValidation validation;

    @BindView(R.id.spnTorre)
    Spinner spnTorre;
    @BindView(R.id.spnDepto)
    Spinner spnDepto;
    @BindView(R.id.spnRelacion)
    Spinner spnRelacion;
    @BindView(R.id.txtNombre)
    EditText txtNombre;
    @BindView(R.id.txtComentarios)
    EditText txtComentarios;



    //*********************************************************************************************************************
    // Metodos del ciclo de vida del mActivity
    //*********************************************************************************************************************
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registro_manual;
    }

    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }

    @Override
    protected void setContent() {

        // The activity is passed both as Context and as the view, and the inherited subscription
        // collects every request the presenter starts.
        presenter = new RegistroManualPresenter(this, this, subscription);

        spnTorre.setOnItemSelectedListener(onItemSelectedTorreListener);

        // Campo requerido: al menos un caracter distinto de espacio
        validation = new AwesomeValidation(ValidationStyle.BASIC);
        // With this pattern a value of only spaces fails, while one with leading spaces followed
        // by text passes; the second field uses the same rule.
        validation.addValidation(txtNombre, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.msg_campo_requerido));
        validation.addValidation(txtComentarios, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.msg_campo_requerido));

        // Both loads start together; only the tower load shows a progress dialog.
        presenter.obtenerTorres();
        presenter.obtenerRelaciones();
    }


    //*********************************************************************************************************************
    // Metodos de la interfaz
    //*********************************************************************************************************************
    @Override
    public void desplegarTorres(ArrayList<Torre> torres) {
        // A new adapter replaces the old one on each call. With a non-empty list the spinner
        // selects position 0, which fires the tower listener and so loads the first tower's
        // departments.
        torresAdapter = new SimpleAdapter<>(this, torres, true, true);
        spnTorre.setAdapter(torresAdapter);
    }

    @Override
    public void desplegarDeptos(ArrayList<Depto> deptos) {
        // Replaced on every tower change, so the department spinner always lists only the current
        // tower's departments.
        deptoAdapter = new SimpleAdapter<>(this, deptos, true, true);
        spnDepto.setAdapter(deptoAdapter);
    }

    @Override
    public void desplegarRelaciones(ArrayList<VisitantesRelaciones> relaciones) {
        // No reference is kept; accept reads the selected relation straight from the spinner.
        spnRelacion.setAdapter(new SimpleAdapter(this, relaciones, true, true));
    }

    @Override
    public void desplegarPase(Pase pase) {
        // The pass built by the presenter travels to the pass screen as an extra under the shared
        // bundle key.
        Intent intent = new Intent(RegistroManualActivity.this, PaseActivity.class);
        intent.putExtra(KeysBundle.PASE, pase);
        // The request code must stay equal to the one checked in onActivityResult.
        startActivityForResult(intent, RequestCode.CERRAR_REGISTRO_MANUAL);
    }

    //*********************************************************************************************************************
    // Clases internas y microclases
    //*********************************************************************************************************************
    private AdapterView.OnItemSelectedListener onItemSelectedTorreListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i indexes the adapter's list, so the item is the tower whose departments
            // are requested next.
            Torre torre = (Torre) torresAdapter.getItem(i);
            presenter.obtenerDeptos(torre.getTorreID());
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    //*********************************************************************************************************************
    // OnClick
    //*********************************************************************************************************************
    @OnClick(R.id.btnAceptar)
    public void onClickAceptar() {
        // A failed check marks the offending fields and nothing is sent.
        if(!validation.validate()){
            return;
        }
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        // Today in day/month/year form with two digits for day and month, the same format the
        // presenter uses for the scan date.
        String fecha = FormatUtils.dateToString(date, "dd/MM/yyyy");

        // Nothing is sent until all three spinners hold a selection; only their ids and the
        // relation clave are sent.
        Torre torre = (Torre) spnTorre.getSelectedItem();
        Depto depto = (Depto) spnDepto.getSelectedItem();
        VisitantesRelaciones visitantesRelaciones = (VisitantesRelaciones) spnRelacion.getSelectedItem();
        if (torre == null || depto == null || visitantesRelaciones == null) return;

        // The fields are not cleared here; this screen closes only after the pass screen reports
        // RESULT_OK.
        presenter.registrarVisitante(torre.getTorreID(), depto.getDeptoID(), visitantesRelaciones.getClave(), fecha,
                txtNombre.getText().toString(), txtComentarios.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Si el pase se cerro con RESULT_OK se cierra esta vista
        if (requestCode == RequestCode.CERRAR_REGISTRO_MANUAL && resultCode == RESULT_OK) {
            // Closing here returns the user past both screens once the pass has been accepted.
            finish();
        }
    }
}
