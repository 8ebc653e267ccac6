/*
 * Shows a dialog where the user picks one AvisoClase from a spinner and returns it through
 * FiltroListener. The base class calls setContent once the view exists. setContent localizes the
 * labels and has FiltroAvisosPresenter load the classes. The presenter answers through the
 * IFiltroAvisos callbacks, which here switch inline progress, content and error panels instead of
 * opening separate dialogs. Tapping the accept button passes the spinner's selection to the
 * listener and closes the dialog.
 */
package mx.com.zenlezo.presentation.avisos.filtro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.AvisoClase;
import mx.com.zenlezo.presentation.base.BaseDialogFragment;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.utils.LocaleUtils;

public class FiltroAvisosDialogFragment extends BaseDialogFragment implements IFiltroAvisos {

    public interface FiltroListener{
        void onClickAceptar(AvisoClase tipoAviso);
    }

    @BindView(R.id.spnClase)				Spinner spnClase;

    @BindView(R.id.progress)				ProgressBar progress	;
    @BindView(R.id.layoutContenedorItem)    LinearLayout layoutContenedorItem;
    @BindView(R.id.lyError) 				LinearLayout lyError;
    @BindView(R.id.lblError) 				TextView lblError;

    /**
     * Set only through newInstance or setListener and not stored in the fragment's arguments.
     */
    FiltroListener listener;
    FiltroAvisosPresenter presenter;

    public static FiltroAvisosDialogFragment newInstance(FiltroListener listener){
        FiltroAvisosDialogFragment fragment = new FiltroAvisosDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    protected void setContent() {
        // A dialog the system recreated has no listener to hand the result to, so it closes.
        if (listener == null) {
            dismiss();
            return;
        }
        updateLanguage();
        // The presenter adds its request to this dialog's subscription, so the request is
        // cancelled when the dialog is destroyed.
        presenter = new FiltroAvisosPresenter(getActivity(), this, subscription);
        presenter.obtenerClasesAvisos();
    }

    @Override
    public void desplegarTipos(ArrayList<AvisoClase> tipos) {
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), tipos, true, true);
        spnClase.setAdapter(adapter);
    }

    @OnClick(R.id.btnAceptar)
    public void onClickAceptar(){
        // The cast holds because desplegarTipos fills the spinner with AvisoClase items; if the
        // list never loaded, the selection is null and the listener receives null.
        AvisoClase avisoClase = (AvisoClase)spnClase.getSelectedItem();
        listener.onClickAceptar(avisoClase);
        getDialog().dismiss();
    }

    @Override
    public void showProgressDialog() {
        progress.setVisibility(View.VISIBLE);
        layoutContenedorItem.setVisibility(View.GONE);
        lyError.setVisibility(View.GONE);
    }

    @Override
    public void dismissProgressDialog() {
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorDialog(String mensaje) {
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.GONE);
        lyError.setVisibility(View.VISIBLE);
        lblError.setText(mensaje);
    }

    private void updateLanguage(){
        ((TextView) getView().findViewById(R.id.vlblFiltro)).setText(LocaleUtils.getString(R.string.lbl_filtro));
        ((TextView) getView().findViewById(R.id.vlblClase)).setText(LocaleUtils.getString(R.string.lbl_clase));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_filtro_clase_aviso;
    }

    public void setListener(FiltroListener listener) {
        this.listener = listener;
    }

    public void show(Fragment fragment){
        show(fragment.getFragmentManager(), "FiltroAvisosDialogFragment");
    }
}
