/*
 * Asks for a comma-separated list of email addresses and sends one frequent visitor's pass to
 * them. The visitor travels as JSON in the fragment arguments: the Builder calls setModel to store
 * it, and setContent restores it and adds a required-field check. onClickAceptar checks each
 * address before handing the semicolon-joined list to the presenter. The presenter reports back
 * through IEnviarPase; on success a confirmation appears, and its button closes this dialog.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes.pase;

import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.gson.Gson;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.VisitantesFrecuentes;
import mx.com.zenlezo.presentation.base.BaseDialogFragment;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import mx.com.zenlezo.utils.LocaleUtils;

import org.apache.commons.lang3.math.NumberUtils;

public class EnviarPaseDialogFragment extends BaseDialogFragment implements IEnviarPase {

    /**
     * The Builder hands the visitor in through setModel, which keeps it in the fragment
     * arguments. setContent reads it back, and onClickAceptar reads its id.
     */
    public static class Builder {

        private VisitantesFrecuentes model;

        public Builder(VisitantesFrecuentes model) {
            this.model = model;
        }

        public EnviarPaseDialogFragment build() {
            EnviarPaseDialogFragment dialog = new EnviarPaseDialogFragment();
            dialog.setModel(this.model);
            return dialog;
        }

        public EnviarPaseDialogFragment show(Fragment f) {
            EnviarPaseDialogFragment dialog = this.build();
            dialog.show(f.getFragmentManager(), "EnviarPaseDialogFragment");
            return dialog;
        }
    }

    @BindView(R.id.txtCorreos)
    EditText txtCorreos;

    private VisitantesFrecuentes model;
    /**
     * The Bundle key under which setModel stores the visitor's JSON and setContent reads it back.
     */
    private static final String ARG_VISITANTE = "visitante";

    private EnviarPasePresenter presenter;

    private AwesomeValidation validation;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_enviar_pase_visitantes;
    }

    @Override
    protected void setContent() {
        presenter = new EnviarPasePresenter(getActivity(), this, subscription);
        // getArguments() is null unless setModel ran first, so the dialog must be created through
        // the Builder.
        model = new Gson().fromJson(getArguments().getString(ARG_VISITANTE), VisitantesFrecuentes.class);
        validation = new AwesomeValidation(ValidationStyle.BASIC);
        // Requires at least one non-blank character
        validation.addValidation(txtCorreos, "(?m)^\\s*\\S+[\\s\\S]*$", LocaleUtils.getString(R.string.msg_campo_requerido));
    }

    @OnClick(R.id.btnAceptar)
    public void onClickAceptar() {
        if (!validation.validate()) {
            return;
        }
        String[] emails = txtCorreos.getText().toString().split(",");
        String mensajeError = "";
        String correosValidos = "";
        for (String email : emails) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                // Each invalid entry adds one formatted message, and the entry goes in untrimmed,
                // just as typed.
                mensajeError += String.format(LocaleUtils.getString(R.string.msg_correo_invalido), email);
            } else {
                correosValidos += (email.trim() + ";");
            }
        }
        // A single invalid entry blocks sending the whole list. The message goes through
        // Html.fromHtml, so the format string may carry markup.
        if (!mensajeError.equals("")) {
            new AlertDialogFragment.Builder()
                    .setTitle(getString(R.string.app_name))
                    .setMessage(Html.fromHtml(mensajeError).toString())
                    .setPositeButton(LocaleUtils.getString(R.string.btn_aceptar))
                    .show(getActivity());
            return;
        }
        correosValidos = correosValidos.substring(NumberUtils.INTEGER_ZERO, correosValidos.length() - NumberUtils.INTEGER_ONE);
        // The id comes from the visitor restored in setContent; the presenter handles the progress
        // dialog and the result.
        presenter.enviarPase(model.getVisitante_ID(), correosValidos);
    }

    @Override
    public void onSucess() {
        new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.app_name))
                .setMessage(LocaleUtils.getString(R.string.msg_envio_pase))
                .setPositeButton(LocaleUtils.getString(R.string.btn_aceptar), () -> {
                    // The dialog closes only here, after the user acknowledges success. On failure
                    // the presenter shows an error dialog instead, and the typed addresses stay
                    // for another try.
                    getDialog().dismiss();
                })
                .show(getActivity());
    }

    /**
     * Replaces any existing arguments. It must run before the fragment's state is saved, because
     * setArguments is refused after that.
     */
    public void setModel(VisitantesFrecuentes model) {
        // VisitantesFrecuentes is neither Parcelable nor Serializable, so it is kept as its JSON.
        Bundle args = new Bundle();
        args.putString(ARG_VISITANTE, new Gson().toJson(model));
        setArguments(args);
    }

}
