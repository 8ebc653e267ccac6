/*
 * Dialog for booking a common area on a date already chosen. setContent reads the area from the
 * hosting activity's intent and the date from the fragment arguments. It then shows either a
 * spinner filled from getTurnos for that day of week or free start and end time fields, and
 * registers required-field checks. Aceptar validates, takes the times from the selected turno or
 * the text fields, and sends everything to RegistroReservacionPresenter. The presenter answers
 * through the IRegistroReservacion methods; dismissDialogRegistro closes the dialog and calls the
 * RegistroListener that the Builder sets along with the date.
 */
package mx.com.zenlezo.presentation.areasComunes.registro;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.AreaComunTurno;
import mx.com.zenlezo.domain.AreasComunes;
import mx.com.zenlezo.presentation.base.BaseDialogFragment;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import mx.com.zenlezo.ui.dialogs.ProgressDialogFragment;
import mx.com.zenlezo.utils.CalendarUtil;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.LocaleUtils;

public class RegistroReservacionDialogFragment extends BaseDialogFragment implements IRegistroReservacion, View.OnClickListener {

    //region Vistas
    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.lblError)
    TextView lblError;
    @BindView(R.id.lyError)
    LinearLayout lyError;
    @BindView(R.id.layoutContenedorItem)
    LinearLayout layoutContenedorItem;
    @BindView(R.id.lyTurnos)
    LinearLayout lyTurnos;
    @BindView(R.id.txtFechaReservacion)
    EditText txtFechaReservacion;
    @BindView(R.id.lblArea)
    TextView lblArea;
    @BindView(R.id.lyHorario)
    LinearLayout lyHorario;
    @BindView(R.id.txtHoraInicio)
    EditText txtHoraInicio;
    @BindView(R.id.txtHoraFin)
    EditText txtHoraFin;
    @BindView(R.id.txtInstrucciones)
    EditText txtInstrucciones;
    @BindView(R.id.lblUsuarioNombre)
    TextView lblUsuarioNombre;
    @BindView(R.id.spHorario)
    Spinner spHorario;
    //endregion

    AwesomeValidation validation;
    /**
     * Created in setContent with the dialog's subscription, so it exists only once the view has
     * been set up.
     */
    RegistroReservacionPresenter presenter;
    /**
     * Must be set through setDate or the Builder before the dialog is shown, because setContent
     * reads it back from the fragment arguments and formats it.
     */
    Date  date;
    /**
     * Key of the date in the arguments Bundle; setDate writes it and setContent reads it.
     */
    private static final String ARG_DATE = "date";
    /**
     * True when the area has a non-null, non-empty turnos list. It decides which time inputs show,
     * which get validated and where onClickAceptar takes the times from.
     */
    boolean trabajaConTurnos;

    public RegistroReservacionDialogFragment() {}

    @Override
    protected void setContent() {
        // updateLanguage looks labels up through getView(), so setContent can only run once the
        // view exists.
        updateLanguage();
        presenter = new RegistroReservacionPresenter(getActivity(), this, subscription);
        lblArea.setText(getAreaComun().getNombre());
        lblUsuarioNombre.setText(UserPreferences.getUsuario().getNombre());
        txtHoraInicio.setOnClickListener(this);
        txtHoraFin.setOnClickListener(this);
        // The form starts visible and the inline progress bar hidden.
        dismissProgressDialog();
        trabajaConTurnos = this.getAreaComun().getTurnos() != null && !this.getAreaComun().getTurnos().isEmpty();
        date = (Date) getArguments().getSerializable(ARG_DATE);
        // Shown as two-digit day and month and a four-digit year, separated by slashes. This text,
        // not date, is what onClickAceptar sends as fechaReservacion.
        String fecha = new SimpleDateFormat("dd/MM/yyyy").format(date);
        txtFechaReservacion.setText(fecha);
        lyTurnos.setVisibility(trabajaConTurnos ? View.VISIBLE : View.GONE);
        lyHorario.setVisibility(trabajaConTurnos ? View.GONE : View.VISIBLE);
        //Validación
        validation = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern accepts any text with at least one non-whitespace character, so blank or
        // spaces-only instructions fail.
        validation.addValidation(txtInstrucciones, "(?m)^\\s*\\S+[\\s\\S]*$", LocaleUtils.getString(R.string.msg_campo_requerido));
        // The hour fields are checked only when they are shown; with turnos they stay hidden and
        // unchecked.
        if (!trabajaConTurnos) {
            validation.addValidation(txtHoraInicio, "(?m)^\\s*\\S+[\\s\\S]*$", LocaleUtils.getString(R.string.msg_campo_requerido));
            validation.addValidation(txtHoraFin, "(?m)^\\s*\\S+[\\s\\S]*$", LocaleUtils.getString(R.string.msg_campo_requerido));
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar numbers the days from SUNDAY = 1 to SATURDAY = 7, so a Monday date passes 2
            // to getTurnos.
            int dow = calendar.get(Calendar.DAY_OF_WEEK);
            SimpleAdapter adapter = new SimpleAdapter(getActivity(), this.getAreaComun().getTurnos(dow), true, true);
            spHorario.setAdapter(adapter);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_registro_reservacion;
    }

    //region Events
    @OnClick(R.id.btnAceptar)
    public void onClickAceptar(){
        // Any failed check stops here, and the messages registered in setContent appear on the
        // fields.
        if(!validation.validate()) return;

        // The registration time is the moment of the tap: year-month-day, a literal T, then
        // 24-hour time to the second.
        String fechaRegistro = FormatUtils.calendarToString(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss");
        String fechaReservacion = txtFechaReservacion.getText().toString();
        String horaInicio = txtHoraInicio.getText().toString();
        String horaFin = txtHoraFin.getText().toString();
        String instrucciones = txtInstrucciones.getText().toString();

        // Without turnos the spinner has no adapter, so the selection is null, and casting null
        // does not throw.
        AreaComunTurno turno = (AreaComunTurno) spHorario.getSelectedItem();

        // Turno times are used only when a turno is selected. Otherwise the text fields are sent
        // as they are, even though they are hidden when turnos exist.
        if (trabajaConTurnos && turno != null) {
            horaInicio = turno.getHoraInicio();
            horaFin = turno.getHoraTermino();
        }

        presenter.registrarReservacion(getAreaComun().getAreaID(),
                fechaReservacion,
                horaInicio,
                horaFin,
                instrucciones,
                fechaRegistro);
    }

    @Override
    public void showProgressDialog() {
        // Swaps the form for the inline bar and hides any old error while the request runs.
        progress.setVisibility(View.VISIBLE);
        layoutContenedorItem.setVisibility(View.GONE);
        lyError.setVisibility(View.GONE);
    }

    @Override
    public void dismissProgressDialog() {
        // Brings the form back but leaves lyError as it is.
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void setReservationOnPhone(String fechaReservacion) {
        // The loading dialog goes first. Both alert buttons then end in dismissDialogRegistro, and
        // only Aceptar also opens the calendar intent built from fechaReservacion.
        progressDialog.dismiss(getActivity());

       AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();
        builder.setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.msg_add_event_to_calendar))
                .setPositeButton(getString(R.string.btn_aceptar), () -> {
               // The registration dialog closes and the listener fires before the calendar
               // activity starts.
               dismissDialogRegistro();
               startActivity(new CalendarUtil(fechaReservacion).buildIntent());
               return;
                })
                .setNegativeButton(getString(R.string.btn_cancelar), () -> dismissDialogRegistro())
                .show(getActivity());

    }

    public void showDialogRegistro() {
        // Kept in progressDialog, which setReservationOnPhone, dismissDialogRegistro and
        // showErrorDialog dismiss later.
        progressDialog = new ProgressDialogFragment.Builder(R.string.msg_cargando)
                .show(getActivity());
    }

    public void dismissDialogRegistro() {
        progressDialog.dismiss(getActivity());
        // Closes this dialog itself, then calls onSuccess on the listener if the Builder or
        // setListener gave one.
        getDialog().dismiss();
        if (listener != null)
            listener.onSuccess();
    }

    @Override
    public void showErrorDialog(String mensaje) {
        // Undoes both loading states, the separate dialog and the inline bar, before handing the
        // message to the base class.
        progressDialog.dismiss(getActivity());
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.VISIBLE);
        super.showErrorDialog(mensaje);
    }

    //endregion

    //region Listener
    RegistroListener listener;
    public void setListener(RegistroListener listener) {
        this.listener = listener;
    }
    public interface RegistroListener{
        void onSuccess();
    }
    //endregion

    public void setDate(Date date) {
        // A new Bundle replaces any earlier arguments, so the date is the only argument kept.
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATE, date);
        setArguments(args);
    }


    public void show(Fragment fragment){
        // Uses the same fixed tag as Builder.show and the manager the given fragment belongs to,
        // not its child manager.
        show(fragment.getFragmentManager(), "RegistroReservacionDialogFragment");
    }

    @Override
    public void onClick(View v) {

        // Views are compared by identity. Both branches open a 12-hour picker set to the current
        // time and differ only in the field they fill.
        if(v == txtHoraInicio) {
            final Calendar c = Calendar.getInstance();
            int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            // Launch Time Picker Dialog
            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                              int minute) {

                            // Rounds down to the quarter hour: 37 becomes 30 and 50 becomes 45,
                            // while 0, 15, 30 and 45 stay. The text is then written in zero-padded
                            // 24-hour form, so 9:07 becomes 09:00.
                            if (minute < 15)
                                minute = 0;
                            else  if(minute > 15 && minute < 30)
                                minute = 15;
                            else  if(minute > 30 && minute < 45)
                                minute = 30;
                            else if(minute > 45)
                                minute = 45;

                            txtHoraInicio.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));

                        }
                    }, hourOfDay, minute, false);
            timePickerDialog.show();
        }
        else if(v == txtHoraFin){

            final Calendar c = Calendar.getInstance();
            int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Launch Time Picker Dialog
            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                              int minute) {

                            // Same quarter-hour rounding as the start time, so 14:29 is written as
                            // 14:15.
                            if (minute < 15)
                                minute = 0;
                            else  if(minute > 15 && minute < 30)
                                minute = 15;
                            else  if(minute > 30 && minute < 45)
                                minute = 30;
                            else if(minute > 45)
                                minute = 45;
                            txtHoraFin.setText(String.format("%02d",hourOfDay) + ":" + String.format("%02d",minute));

                        }
                    }, hourOfDay, minute, false);
            timePickerDialog.show();
        }
    }

    //region Super
    private void updateLanguage() {
        // Actualizar las etiquetas con desde el diccionario.
        ((TextView) getView().findViewById(R.id.vlblFechaReservacion)).setText(LocaleUtils.getString(R.string.lbl_fecha_reservacion));
        ((TextView) getView().findViewById(R.id.vlblInstrucciones)).setText(LocaleUtils.getString(R.string.lbl_instrucciones));
        ((TextView) getView().findViewById(R.id.vlblHorarioDesde)).setText(LocaleUtils.getString(R.string.lbl_horario_desde));
        ((TextView) getView().findViewById(R.id.vlblHorarioHasta)).setText(LocaleUtils.getString(R.string.lbl_horario_hasta));
        ((TextView) getView().findViewById(R.id.vlblHorario)).setText(LocaleUtils.getString(R.string.lbl_horario));
    }

    //endregion

    //region Private
    private AreasComunes getAreaComun(){
        // Read again from the hosting activity's intent on each call, under the key
        // AreasComunesFragment uses when it starts ReservacionesActivity.
        return  getActivity().getIntent().getParcelableExtra(KeysBundle.AREACOMUN);
    }
    //endregion

    //region Builder
    public static class Builder {

        private RegistroListener listener;
        private Date date;

        /**
         * The date goes into the fragment arguments, so a recreated dialog keeps it. The listener
         * is kept in a plain field, so a recreated dialog has none.
         */
        public Builder(RegistroListener listener, Date date) {
            this.listener = listener;
            this.date = date;
        }

        //Methods
        public RegistroReservacionDialogFragment build(){
            RegistroReservacionDialogFragment dialog = new RegistroReservacionDialogFragment();
            dialog.setListener(listener);
            dialog.setDate(date);
            return dialog;
        }

        public RegistroReservacionDialogFragment show(Fragment fragment){
            RegistroReservacionDialogFragment dlg = build();
            // Shows with the same tag as the instance show method and returns the dialog so the
            // caller can keep it.
            dlg.show(fragment.getFragmentManager(), "RegistroReservacionDialogFragment");
            return dlg;
        }
    }
    //endregion

}
