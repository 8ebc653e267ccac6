/*
 * Dialog form that registers a help-desk ticket with a category, priority, title, description,
 * email-alerts switch and attached photos. setContent creates a RegistroTicketPresenter, which
 * loads categories then priorities and calls back desplegarCategorias, desplegarPrioridades and
 * the progress methods. Accept validates the form and hands it to the presenter, which answers
 * through showDialogEnvio and dismissDialogEnvio. Photos live in PhotoUtils' static list, which
 * the camera and gallery results in onActivityResult fill and which is cleared when the form
 * opens. The caller's RegistroListener must be set before the dialog is shown.
 */
package mx.com.zenlezo.presentation.mesaayuda.registro;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.io.File;
import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.TicketCategoria;
import mx.com.zenlezo.domain.TicketPrioridad;
import mx.com.zenlezo.presentation.base.BaseDialogFragment;
import mx.com.zenlezo.presentation.base.RequestCode;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.ui.dialogs.OptionsBottomSheetDialogFragment;
import mx.com.zenlezo.ui.dialogs.ProgressDialogFragment;
import mx.com.zenlezo.utils.FileUtil;
import mx.com.zenlezo.utils.LocaleUtils;
import mx.com.zenlezo.utils.PermissionHelper;
import mx.com.zenlezo.utils.PhotoUtils;

import org.apache.commons.lang3.math.NumberUtils;

public class RegistroTicketDialogFragment extends BaseDialogFragment implements IRegistroTicket,
        OptionsBottomSheetDialogFragment.OptionsBottomSheetListener {
    // Interfaz de comunicacion
    public interface RegistroListener {
        void onSuccess();
    }

    /**
     * Receives onSuccess once a ticket is registered; only Builder and setListener assign it.
     */
    RegistroListener listener;

    // ui bindings
    @BindView(R.id.spnCategoria)
    Spinner spnCategoria;
    @BindView(R.id.spnPrioridad)
    Spinner spnPrioridad;
    @BindView(R.id.edtTitulo)
    EditText edtTitulo;
    @BindView(R.id.edtDescripcion)
    EditText edtDescripcion;
    @BindView(R.id.swAlertas)
    Switch swAlertas;
    @BindView(R.id.layoutContenedorItem)
    LinearLayout layoutContenedorItem;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.lyError)
    LinearLayout lyError;
    @BindView(R.id.lblError)
    TextView lblError;

    /**
     * Built in setContent with one rule each for title and description; onClickAceptar checks it
     * before any request is made.
     */
    AwesomeValidation validation;

    // presenter
    RegistroTicketPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_registro_ticket;
    }

    @Override
    protected void setContent() {
        // A dialog the system recreated has no listener to hand the result to, so it closes.
        if (listener == null) {
            dismiss();
            return;
        }
        // Drops photos an earlier form left in PhotoUtils' shared list, so the count and the
        // upload start from zero.
        PhotoUtils.clearPhotos();
        presenter = new RegistroTicketPresenter(getActivity(), this, subscription);
        // Starts loading the pickers; the form stays hidden behind the progress bar until both
        // lists arrive or one fails.
        presenter.obtenerModelosFiltro();

        validation = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern needs at least one non-whitespace character, so a title of "   " or of only
        // line breaks fails while "  a" passes.
        validation.addValidation(edtTitulo, "(?m)^\\s*\\S+[\\s\\S]*$",
                getString(R.string.msg_campo_requerido));
        validation.addValidation(edtDescripcion, "(?m)^\\s*\\S+[\\s\\S]*$",
                getString(R.string.msg_campo_requerido));

        // Labels come from LocaleUtils rather than the layout's text; this also writes the photo
        // count, which is zero right after the clear above.
        updateLanguage();
    }

    @Override
    public void desplegarCategorias(ArrayList<TicketCategoria> modelos) {
        // onClickAceptar later casts getSelectedItem back to TicketCategoria, so this adapter must
        // hold these models.
        spnCategoria.setAdapter(new SimpleAdapter(getActivity(), modelos, true, true));
    }

    @Override
    public void desplegarPrioridades(ArrayList<TicketPrioridad> modelos) {
        spnPrioridad.setAdapter(new SimpleAdapter(getActivity(), modelos, true, true));
    }

    @Override
    public void showDialogEnvio() {
        // Stored in progressDialog so dismissDialogEnvio can close this same indicator; that
        // method relies on this call coming first.
        progressDialog = new ProgressDialogFragment.Builder(R.string.msg_cargando).show(getActivity());
    }

    @Override
    public void dismissDialogEnvio(boolean registrado) {
        // The presenter calls this on both its success and failure paths. Only a registered ticket
        // closes this dialog and calls listener.onSuccess(), so a listener must be set through
        // Builder or setListener first; after a failure the form stays to show the error.
        progressDialog.dismiss(getActivity());
        if (!registrado) return;
        getDialog().dismiss();
        listener.onSuccess();
    }

    @OnClick(R.id.btnAceptar)
    public void onClickAceptar() {
        // A failed check leaves the fields marked and sends nothing.
        if (!validation.validate()) {
            return;
        }

        TicketCategoria ticketCategoria = (TicketCategoria) spnCategoria.getSelectedItem();
        TicketPrioridad ticketPrioridad = (TicketPrioridad) spnPrioridad.getSelectedItem();

        // Marks the photos as handed over, so a back press from here on no longer deletes camera
        // photos.
        esRegistroTicket = true;

        // PhotoUtils.getPhotos() is the shared list that the camera and gallery paths fill.
        presenter.registrarTicket(ticketCategoria, ticketPrioridad, edtTitulo.getText().toString(),
                edtDescripcion.getText().toString(), swAlertas.isChecked(), PhotoUtils.getPhotos());
    }

    @OnClick(R.id.icFoto)
    public void onClickFoto() {
        // The check gates the whole options sheet, so without camera permission the gallery option
        // can't be reached either.
        if (!PermissionHelper.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            Toast.makeText(getActivity(), getString(R.string.msg_permiso_camara),
                    Toast.LENGTH_LONG).show();
            return;
        }

        // This fragment is the sheet's listener, so the chosen row arrives in
        // onItemBottomSheetClick.
        new OptionsBottomSheetDialogFragment.Builder(getResources().getStringArray(R.array.opciones_foto),
                this).show(this);
    }

    @Override
    public void showProgressDialog() {
        // The inline progress bar takes the place of the form and of any earlier error panel while
        // the lists load.
        progress.setVisibility(View.VISIBLE);
        layoutContenedorItem.setVisibility(View.GONE);
        lyError.setVisibility(View.GONE);
    }

    @Override
    public void dismissProgressDialog() {
        progress.setVisibility(View.GONE);
        // Shows the form again but leaves lyError as it is; when a request failed, showErrorDialog
        // hides the form again.
        layoutContenedorItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorDialog(String msg) {
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.GONE);
        lyError.setVisibility(View.VISIBLE);
        lblError.setText(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful capture only needs the labels redrawn so the count includes the new photo.
        if (requestCode == PhotoUtils.TOMAR_FOTO && resultCode == Activity.RESULT_OK) {
            updateLanguage();
        } else if (requestCode == PhotoUtils.TOMAR_FOTO && resultCode != Activity.RESULT_OK) {
            // A capture that did not return RESULT_OK goes to PhotoUtils.deleteLastPhoto instead
            // of the refresh.
            PhotoUtils.deleteLastPhoto();
        } else if (requestCode == RequestCode.IMAGE_SELECTED
                && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // Reached only for a gallery pick with RESULT_OK and a non-null URI; the file joins
            // the shared list and the count is redrawn. Other request codes fall through
            // untouched.
            File file = FileUtil.getFileFromMediaStore(data.getData());
            PhotoUtils.addPhoto(file);
            updateLanguage();
        }

    }

    @Override
    public void onItemBottomSheetClick(int position) {
        // Row 0 of opciones_foto starts the camera; any other row opens a chooser for any image
        // type, so the array's order must match these branches.
        if (position == NumberUtils.INTEGER_ZERO) {
            PhotoUtils.capturar(this);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.msg_seleccionar_foto)),
                    RequestCode.IMAGE_SELECTED);
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A custom Dialog lets a back press run the photo cleanup below before closing.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Until accept has been pressed, camera photos taken for this form are deleted;
                // after accept they are left for the upload.
                if (!esRegistroTicket){
                    PhotoUtils.deletePhotosTakenByCamera();
                }
                getDialog().dismiss();
            }
        };
    }

    /**
     * False until onClickAceptar runs; read by the back handler in onCreateDialog.
     */
    boolean esRegistroTicket;

    /**
     * Needs the fragment's view, so it runs only from setContent and activity results. Each call
     * rewrites every label and the photo count; three photos, for example, give lbl_num_fotos
     * formatted with 3.
     */
    private void updateLanguage() {
        ((TextView) getView().findViewById(R.id.vlblTitulo)).setText(LocaleUtils.getString(R.string.lbl_titulo));
        ((TextView) getView().findViewById(R.id.vlblCategoria)).setText(LocaleUtils.getString(R.string.lbl_categoria));
        ((TextView) getView().findViewById(R.id.vlblPrioridad)).setText(LocaleUtils.getString(R.string.lbl_prioridad));
        ((Switch) getView().findViewById(R.id.swAlertas)).setText(LocaleUtils.getString(R.string.lbl_deseo_recibir_alertas_correo));
        ((TextView) getView().findViewById(R.id.vlblDescripcion)).setText(LocaleUtils.getString(R.string.lbl_descripcion_ticket));
        ((TextView) getView().findViewById(R.id.vlblFotos)).setText(LocaleUtils.getString(R.string.lbl_agregar_foto));
        ((TextView) getView().findViewById(R.id.vlblNumFotos)).setText(String.format(LocaleUtils.getString(R.string.lbl_num_fotos), PhotoUtils.getPhotos().size()));
    }

    /**
     * Sets the listener before the fragment is shown, which setContent requires.
     */
    public static class Builder {
        private RegistroListener listener;

        public Builder(RegistroListener listener) {
            this.listener = listener;
        }

        public RegistroTicketDialogFragment build() {
            RegistroTicketDialogFragment fragment = new RegistroTicketDialogFragment();
            fragment.setListener(listener);
            return fragment;
        }

        /**
         * Uses the given fragment's FragmentManager, with the class's simple name as the tag.
         */
        public RegistroTicketDialogFragment show(Fragment fragment) {
            RegistroTicketDialogFragment dialog = build();
            dialog.show(fragment.getFragmentManager(), RegistroTicketDialogFragment.class.getSimpleName());
            return dialog;
        }
    }

    public void setListener(RegistroListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the same tag as Builder.show; the listener must already be set through setListener.
     */
    public void show(Fragment fragment) {
        show(fragment.getFragmentManager(), RegistroTicketDialogFragment.class.getSimpleName());
    }

}
