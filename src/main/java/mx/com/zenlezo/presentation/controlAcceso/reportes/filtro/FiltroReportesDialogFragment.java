/*
 * Dialog where the user picks a tower, a department and a start and end date for the reports
 * filter. Builder creates it and fills the listener and current values through setters. setContent
 * loads towers, and each tower selection asks FiltroReportesPresenter for that tower's
 * departments; the answers come back through desplegarTorres and desplegarDeptos. Date fields open
 * date pickers that write dd/MM/yyyy text, and Aceptar passes the four values to the
 * FiltroListener and closes.
 */
package mx.com.zenlezo.presentation.controlAcceso.reportes.filtro;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.presentation.base.BaseDialogFragment;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.utils.FormatUtils;

public class FiltroReportesDialogFragment extends BaseDialogFragment implements IFiltroReportesView {
    @BindView(R.id.spnTorre) Spinner spnTorre;
    @BindView(R.id.spnDepto) Spinner spnDepto;
    @BindView(R.id.txtFechaInicial) EditText txtFechaInicial;
    @BindView(R.id.txtFechaFinal) EditText txtFechaFinal;

    FiltroReportesPresenter presenter;
    Torre torre;
    Depto depto;
    String fechaInicio;
    String fechaFinal;
    FiltroListener listener;
    /**
     * Kept as a field because the tower listener reads the selected Torre from it by position.
     */
    SimpleAdapter torresAdapter;

    private AdapterView.OnItemSelectedListener onItemSelectedTorreListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Every tower selection the spinner reports replaces the department list with that
            // tower's departments.
            presenter.obtenerDeptos(((Torre) torresAdapter.getItem(position)).getTorreID());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) { }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_filtro_reportes;
    }

    @Override
    protected void setContent() {
        // A dialog the system recreates has lost its caller's listener, so it closes itself.
        if (listener == null) { dismiss(); return; }
        presenter = new FiltroReportesPresenter(getActivity(), this, subscription);
        // Attached before obtenerTorres so no selection reported after the towers arrive is
        // missed.
        spnTorre.setOnItemSelectedListener(onItemSelectedTorreListener);
        presenter.obtenerTorres();
        // The dates given by the builder appear as the initial field text; the spinners are filled
        // by the presenter callbacks.
        txtFechaInicial.setText(fechaInicio);
        txtFechaFinal.setText(fechaFinal);
    }

    @Override
    public void desplegarTorres(ArrayList<Torre> torres) {
        // Holds the towers exactly as the presenter returns them; an empty list leaves the spinner
        // with no selection.
        torresAdapter = new SimpleAdapter<>(getActivity(), torres, true , true);
        spnTorre.setAdapter(torresAdapter);
    }

    @Override
    public void desplegarDeptos(ArrayList<Depto> deptos) {
        // Replaced on each call, so departments from a previously selected tower do not remain.
        spnDepto.setAdapter(new SimpleAdapter(getActivity(), deptos, true, true));
    }

    @OnClick(R.id.txtFechaInicial)
    public void onClickFechaInicial() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date, not on the date already in the field.
        new DatePickerDialog(getContext(), onDateSetFechaInicioListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.txtFechaFinal)
    public void onClickFechaFinal() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), onDateSetFechaFinalListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.btnAceptar)
    public void onClickAceptar() {
        // The casts hold because the two spinners only receive Torre and Depto adapters from
        // desplegarTorres and desplegarDeptos.
        torre = (Torre) spnTorre.getSelectedItem();
        depto = (Depto) spnDepto.getSelectedItem();
        // Dates are read back as the field text, in the dd/MM/yyyy form the pickers and the
        // builder supplied.
        fechaInicio = txtFechaInicial.getText().toString();
        fechaFinal = txtFechaFinal.getText().toString();

        // The listener runs before the dialog closes. It is set here, since build always sets it
        // and a recreated dialog closes in setContent.
        listener.onClickFiltrar(torre, depto, fechaInicio, fechaFinal);
        getDialog().dismiss();
    }

    /**
     * Called by Builder.build before the dialog is shown; the values live only in these fields.
     */
    public void setListener(FiltroListener listener) {
        this.listener = listener;
    }

    public void setTorre(Torre torre) {
        this.torre = torre;
    }

    public void setDepto(Depto depto) {
        this.depto = depto;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public void setFechaFinal(String fechaFinal) {
        this.fechaFinal = fechaFinal;
    }

    private DatePickerDialog.OnDateSetListener onDateSetFechaInicioListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker reports the month zero-based, the same convention Calendar.MONTH uses for
            // the initial date.
            txtFechaInicial.setText(FormatUtils.partsDateToString(year, month, dayOfMonth, "dd/MM/yyyy"));
        }
    };

    private DatePickerDialog.OnDateSetListener onDateSetFechaFinalListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            txtFechaFinal.setText(FormatUtils.partsDateToString(year, month, dayOfMonth, "dd/MM/yyyy"));
        }
    };

    public void show(Fragment fragment) {
        show(fragment.getFragmentManager(), "FiltroCuotasDialogFragment");
    }

    /**
     * Receives the four chosen values once, when Aceptar is pressed.
     */
    public interface FiltroListener {
        void onClickFiltrar(Torre torre, Depto depto, String fechaInicio, String fechaFinal);
    }

    /**
     * Gathers the current filter and the listener so a new dialog gets them before it is shown.
     */
    public static class Builder {
        private FiltroListener listener;
        private Torre torre;
        private Depto depto;
        private String fechaInicio;
        private String fechaFinal;

        public Builder(Torre torre, Depto depto, String fechaInicio, String fechaFinal, FiltroListener listener) {
            this.listener = listener;
            this.torre = torre;
            this.depto = depto;
            this.fechaInicio = fechaInicio;
            this.fechaFinal = fechaFinal;
        }

        public FiltroReportesDialogFragment build() {
            // Created with the no-argument constructor and filled by setters, so everything set
            // here is held only in the new instance's fields.
            FiltroReportesDialogFragment dialogFragment = new FiltroReportesDialogFragment();
            dialogFragment.setListener(listener);
            dialogFragment.setTorre(torre);
            dialogFragment.setDepto(depto);
            dialogFragment.setFechaInicio(fechaInicio);
            dialogFragment.setFechaFinal(fechaFinal);
            return dialogFragment;
        }

        public FiltroReportesDialogFragment show(Fragment fragment) {
            FiltroReportesDialogFragment dialogFragment = build();
            dialogFragment.show(fragment.getFragmentManager(), "FiltroReportesDialogFragment");
            return dialogFragment;
        }

        /**
         * Overload used by ReportesActivity; it shows the dialog through the activity's support
         * fragment manager, where the Fragment overload uses the host fragment's manager.
         */
        public FiltroReportesDialogFragment show(AppCompatActivity activity) {
            FiltroReportesDialogFragment dialogFragment = build();
            dialogFragment.show(activity.getSupportFragmentManager(), "FiltroReportesDialogFragment");
            return dialogFragment;
        }
    }
}
