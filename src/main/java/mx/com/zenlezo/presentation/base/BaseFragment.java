package mx.com.zenlezo.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import mx.com.zenlezo.R;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import mx.com.zenlezo.ui.dialogs.ProgressDialogFragment;
import mx.com.zenlezo.utils.LocaleUtils;

import org.apache.commons.lang3.math.NumberUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * Inflates and binds views. Once the view exists, it sets the menu flag, creates a new
 * subscription, sets the title and calls setContent(). The subscription is unsubscribed when the
 * view is destroyed.
 */
public abstract class BaseFragment extends Fragment implements IProgressView {
    protected abstract int getLayoutResId();

    protected CompositeSubscription subscription;
    protected ProgressDialogFragment progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only when this returns true does onCreateOptionsMenu get called for this fragment.
        setHasOptionsMenu(getHasOptionsMenu());
        // A new composite is made for each created view, before setContent, so subclasses can add
        // to it there.
        subscription = new CompositeSubscription();
        setTitle();
        setContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests so their callbacks stop reaching the destroyed view.
        subscription.unsubscribe();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Zero means no menu, so nothing is inflated.
        if(getMenuResId() == NumberUtils.INTEGER_ZERO.intValue())
            return;

        inflater.inflate(getMenuResId(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Sobre escribir este metodo para cargar información del fragmento
     */
    protected void setContent() {}

    /**
     * Define si este Fragment responde a eventos del menu,
     * por defecto debería ser false. Sobre escribir este método
     * en caso de ser necesario
     */
    protected boolean getHasOptionsMenu(){ return false; }

    /**
     * Zero keeps the activity's current title.
     */
    protected int getTitleResId() {
        return NumberUtils.INTEGER_ZERO;
    }

    protected int getMenuResId(){
        return NumberUtils.INTEGER_ZERO;
    }

    /**
     * Cambia el título de la actividad con el recurso de
     * {@link #getTitleResId()}, si es distinto de cero.
     */
    protected void setTitle(){       
        int titulo = getTitleResId();
        if(titulo == NumberUtils.INTEGER_ZERO.intValue())
            return;

        // Changes the host activity's title, so the last fragment to call this sets it.
        getActivity().setTitle(LocaleUtils.getResources().getString(titulo));
    }

    @Override
    public void showProgressDialog(int mensajeResId) {
        progressDialog = new ProgressDialogFragment.Builder(mensajeResId).show(getActivity());
    }

    @Override
    public void showProgressDialog() {
        // Shown on the activity with the default loading text R.string.msg_cargando.
        progressDialog = new ProgressDialogFragment.Builder(R.string.msg_cargando).show(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        // Must follow a showProgressDialog call, because only that call sets progressDialog.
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
        // The button text comes from LocaleUtils, while the title comes from the fragment's own
        // resources.
        new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.app_name))
                .setMessage(mensaje)
                .setPositeButton(LocaleUtils.getString(R.string.btn_aceptar))
                .show(getActivity());
    }

}
