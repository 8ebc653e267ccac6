package mx.com.zenlezo.presentation.visitantesFrecuentes.registro;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Constantes;
import mx.com.zenlezo.domain.VisitanteFrecuenteDias;
import mx.com.zenlezo.domain.VisitantesFrecuentes;
import mx.com.zenlezo.domain.VisitantesRelaciones;
import mx.com.zenlezo.presentation.base.BaseDialogFragment;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.ui.dialogs.ProgressDialogFragment;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.LocaleUtils;

/**
 * Registers a frequent visitor, or edits the one given to the Builder. On success it closes and
 * calls the listener, which reloads the list.
 */
public class RegistroVisitanteDialogFragment extends BaseDialogFragment implements IRegistroVisitante {

    //region Vistas
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.layoutContenedorItem)
    LinearLayout layoutContenedorItem;
    @BindView(R.id.txtNombre)
    EditText txtNombre;
    @BindView(R.id.spnRelacion)
    Spinner spnRelacion;
    @BindView(R.id.txtFechaInicio)
    EditText txtFechaInicio;
    @BindView(R.id.txtNumeroDias)
    EditText txtNumeroDias;
    @BindView(R.id.swUnaOcasion)
    Switch swUnaOcasion;
    @BindView(R.id.txtComentarios)
    EditText txtComentarios;
    @BindView(R.id.chkLunes)
    CheckBox chkLunes;
    @BindView(R.id.chkMartes)
    CheckBox chkMartes;
    @BindView(R.id.chkMiercoles)
    CheckBox chkMiercoles;
    @BindView(R.id.chkJueves)
    CheckBox chkJueves;
    @BindView(R.id.chkViernes)
    CheckBox chkViernes;
    @BindView(R.id.chkSabado)
    CheckBox chkSabado;
    @BindView(R.id.chkDomingo)
    CheckBox chkDomingo;
    //endregion

    AwesomeValidation validation;
    RegistroVisitantePresenter presenter;
    /**
     * Visitor being edited; null registers a new one. setContent reads it back from the fragment
     * arguments.
     */
    VisitantesFrecuentes model;
    private static final String ARG_VISITANTE = "visitante";

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_registro_visitante;
    }

    @Override
    protected void setContent() {
        updateLanguage();
        presenter = new RegistroVisitantePresenter(getActivity(), this, subscription);
        model = new Gson().fromJson(getArguments().getString(ARG_VISITANTE), VisitantesFrecuentes.class);

        validation = new AwesomeValidation(ValidationStyle.BASIC);
        // Requires at least one non-blank character
        validation.addValidation(txtNombre, "(?m)^\\s*\\S+[\\s\\S]*$", LocaleUtils.getString(R.string.msg_campo_requerido));
        validation.addValidation(txtFechaInicio, "(?m)^\\s*\\S+[\\s\\S]*$", LocaleUtils.getString(R.string.msg_campo_requerido));
        // NDias is an int on the wire, so only digits are accepted ("0" = no end).
        validation.addValidation(txtNumeroDias, "^\\s*\\d+\\s*$", LocaleUtils.getString(R.string.msg_campo_requerido));

        if (model == null) {
            // A new visitor starts today.
            txtFechaInicio.setText(FormatUtils.dateToString(new Date(), FormatUtils.FORMATO_ENVIO_FECHA));
        } else {
            desplegarVisitante();
        }

        presenter.obtenerRelaciones();
    }

    //region IRegistroVisitante
    @Override
    public void desplegarRelaciones(ArrayList<VisitantesRelaciones> relacionesList) {
        spnRelacion.setAdapter(new SimpleAdapter(getActivity(), relacionesList, true, true));
        // When editing, the visitor's relation is preselected by its clave.
        if (model != null && model.getCveRelacion() != null) {
            for (int i = 0; i < relacionesList.size(); i++) {
                if (model.getCveRelacion().equals(relacionesList.get(i).getClave())) {
                    spnRelacion.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public void showDialogRegistro() {
        progressDialog = new ProgressDialogFragment.Builder(R.string.msg_cargando).show(getActivity());
    }

    @Override
    public void dismissDialogRegistro() {
        progressDialog.dismiss(getActivity());
    }

    /**
     * Closes this dialog, then tells the listener.
     */
    @Override
    public void onSuccess() {
        getDialog().dismiss();
        if (listener != null)
            listener.onSuccess();
    }

    @Override
    public void showProgressDialog() {
        // Inline progress while the relations load; the form is hidden meanwhile.
        progress.setVisibility(View.VISIBLE);
        layoutContenedorItem.setVisibility(View.GONE);
    }

    @Override
    public void dismissProgressDialog() {
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorDialog(String mensaje) {
        // The form stays visible so the user can retry.
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.VISIBLE);
        super.showErrorDialog(mensaje);
    }
    //endregion

    //region Events
    @OnClick(R.id.txtFechaInicio)
    public void onClickFechaInicio() {
        // Opens on the date in the field, or today when it holds none.
        Calendar calendar = Calendar.getInstance();
        Date fecha = FormatUtils.stringToDate(txtFechaInicio.getText().toString(), FormatUtils.FORMATO_ENVIO_FECHA);
        if (fecha != null) {
            calendar.setTime(fecha);
        }
        new DatePickerDialog(getContext(), onDateSetFechaInicioListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.btnAceptar)
    public void onClickAceptar() {
        // On failure the validator marks the fields inline and nothing is sent.
        if (!validation.validate()) {
            return;
        }
        VisitantesRelaciones relacion = (VisitantesRelaciones) spnRelacion.getSelectedItem();
        // The relation is required too; the spinner is empty only when the relations did not load.
        if (relacion == null) {
            showErrorDialog(LocaleUtils.getString(R.string.msg_campo_requerido));
            return;
        }

        presenter.registrarVisitante(model != null ? model.getVisitante_ID() : null,
                txtNombre.getText().toString(),
                relacion.getClave(),
                txtFechaInicio.getText().toString(),
                Integer.parseInt(txtNumeroDias.getText().toString().trim()),
                swUnaOcasion.isChecked() ? Constantes.ACTIVO : Constantes.INACTIVO,
                txtComentarios.getText().toString(),
                buildDiasSemana());
    }

    private DatePickerDialog.OnDateSetListener onDateSetFechaInicioListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker supplies a zero-based month, which is passed unchanged to the formatter.
            txtFechaInicio.setText(FormatUtils.partsDateToString(year, month, dayOfMonth, FormatUtils.FORMATO_ENVIO_FECHA));
        }
    };
    //endregion

    //region Private
    /**
     * Fills the form from the visitor being edited. FechaInicio arrives as milliseconds text.
     */
    private void desplegarVisitante() {
        txtNombre.setText(model.getNombre());
        txtFechaInicio.setText(FormatUtils.milisecondsDateToString(model.getFechaInicio(), FormatUtils.FORMATO_ENVIO_FECHA));
        txtNumeroDias.setText(model.getNDias());
        swUnaOcasion.setChecked(Constantes.ACTIVO.equalsIgnoreCase(model.getUnaOcasion()));
        txtComentarios.setText(model.getObservaciones());

        VisitanteFrecuenteDias dias = model.getDias();
        if (dias != null) {
            chkLunes.setChecked(dias.isLunes());
            chkMartes.setChecked(dias.isMartes());
            chkMiercoles.setChecked(dias.isMiercoles());
            chkJueves.setChecked(dias.isJueves());
            chkViernes.setChecked(dias.isViernes());
            chkSabado.setChecked(dias.isSabado());
            chkDomingo.setChecked(dias.isDomingo());
        }
    }

    /**
     * DiasSemana: seven characters, Monday to Sunday (the order of the visitor's Dias and of
     * VisitantesFrecuentes.buildDiasSemana), "S" for an allowed day and "N" otherwise. Example:
     * Monday to Friday = "SSSSSNN".
     */
    private String buildDiasSemana() {
        CheckBox[] dias = {chkLunes, chkMartes, chkMiercoles, chkJueves, chkViernes, chkSabado, chkDomingo};
        StringBuilder builder = new StringBuilder();
        for (CheckBox dia : dias) {
            builder.append(dia.isChecked() ? Constantes.ACTIVO : Constantes.INACTIVO);
        }
        return builder.toString();
    }

    private void updateLanguage() {
        // Actualizar las etiquetas con desde el diccionario.
        ((TextView) getView().findViewById(R.id.vlblTitulo)).setText(LocaleUtils.getString(R.string.title_registro_visitante));
        ((TextView) getView().findViewById(R.id.vlblNombre)).setText(LocaleUtils.getString(R.string.lbl_nombre));
        ((TextView) getView().findViewById(R.id.vlblRelacion)).setText(LocaleUtils.getString(R.string.lbl_relacion));
        ((TextView) getView().findViewById(R.id.vlblFechaInicio)).setText(LocaleUtils.getString(R.string.lbl_fecha_inicio));
        ((TextView) getView().findViewById(R.id.vlblNumeroDias)).setText(LocaleUtils.getString(R.string.lbl_numero_dias));
        ((TextView) getView().findViewById(R.id.vlblComentarios)).setText(LocaleUtils.getString(R.string.lbl_comentarios));
        ((TextView) getView().findViewById(R.id.vlblDiasPermitidos)).setText(LocaleUtils.getString(R.string.lbl_dias_permitidos));
        swUnaOcasion.setText(LocaleUtils.getString(R.string.lbl_una_ocasion));
        chkLunes.setText(LocaleUtils.getString(R.string.lbl_lunes));
        chkMartes.setText(LocaleUtils.getString(R.string.lbl_martes));
        chkMiercoles.setText(LocaleUtils.getString(R.string.lbl_miercoles));
        chkJueves.setText(LocaleUtils.getString(R.string.lbl_jueves));
        chkViernes.setText(LocaleUtils.getString(R.string.lbl_viernes));
        chkSabado.setText(LocaleUtils.getString(R.string.lbl_sabado));
        chkDomingo.setText(LocaleUtils.getString(R.string.lbl_domingo));
    }
    //endregion

    //region Listener
    RegistroListener listener;

    public void setListener(RegistroListener listener) {
        this.listener = listener;
    }

    public void setModel(VisitantesFrecuentes model) {
        // VisitantesFrecuentes is neither Parcelable nor Serializable, so it is kept as its JSON.
        Bundle args = new Bundle();
        args.putString(ARG_VISITANTE, new Gson().toJson(model));
        setArguments(args);
    }

    public interface RegistroListener {
        void onSuccess();
    }
    //endregion

    //region Builder
    public static class Builder {

        private RegistroListener listener;
        private VisitantesFrecuentes model;

        /**
         * A null model opens the dialog for a new visitor.
         */
        public Builder(RegistroListener listener, VisitantesFrecuentes model) {
            this.listener = listener;
            this.model = model;
        }

        public RegistroVisitanteDialogFragment build() {
            RegistroVisitanteDialogFragment dialog = new RegistroVisitanteDialogFragment();
            dialog.setListener(listener);
            dialog.setModel(model);
            return dialog;
        }

        public RegistroVisitanteDialogFragment show(Fragment fragment) {
            RegistroVisitanteDialogFragment dialog = build();
            dialog.show(fragment.getFragmentManager(), "RegistroVisitanteDialogFragment");
            return dialog;
        }
    }
    //endregion
}
