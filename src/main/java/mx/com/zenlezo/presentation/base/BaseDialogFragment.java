/*
 * Base for dialog fragments: onCreateView inflates the subclass layout, binds its views and drops
 * the title bar; onViewCreated then calls setContent; onStart stretches the window to full width.
 * onDestroy unsubscribes the shared subscription. The default progress and error callbacks show
 * separate dialog fragments on the host activity, and subclasses may override them to use inline
 * views.
 */
package mx.com.zenlezo.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import mx.com.zenlezo.R;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import mx.com.zenlezo.ui.dialogs.ProgressDialogFragment;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseDialogFragment extends DialogFragment implements IProgressView {
    protected abstract int getLayoutResId();

    /**
     * Set by showProgressDialog and used by dismissProgressDialog, so a show must come first.
     */
    protected ProgressDialogFragment progressDialog;

    /**
     * Created with the instance, so it already exists when setContent runs; unsubscribed in
     * onDestroy.
     */
    protected CompositeSubscription subscription = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        // Requested here, before DialogFragment puts this view into the dialog, because a window
        // feature has to be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setContent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the screen and grow
        // with its content.
        getDialog()
                .getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so their callbacks stop reaching this dialog.
        subscription.unsubscribe();
    }

    /**
     * Sobre escribir este metodo para cargar información del diálogo
     */
    protected void setContent() {}

    @Override
    public void showProgressDialog(int mensajeResId) {
        // Shown on the host activity, so getActivity must not be null when this is called.
        progressDialog = new ProgressDialogFragment.Builder(mensajeResId).show(getActivity());
    }

    @Override
    public void showProgressDialog() {
        progressDialog = new ProgressDialogFragment.Builder(R.string.msg_cargando).show(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        progressDialog.dismiss(getActivity());
    }

    @Override
    public void showRefreshLayout() {
    }

    @Override
    public void dismissRefreshLayout() {
    }

    @Override
    public void showErrorDialog(String mensaje) {
        new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.app_name))
                .setMessage(mensaje)
                .setPositeButton(getString(R.string.btn_aceptar))
                .show(getActivity());
    }

}
