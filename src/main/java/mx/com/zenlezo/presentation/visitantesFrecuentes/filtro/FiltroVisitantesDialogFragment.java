/*
 * Shows a dialog with a spinner of visitor statuses and hands the chosen status to a
 * caller-supplied listener when the accept button is pressed. newInstance stores the listener only
 * in a field, not in the arguments. setContent, an override of the base dialog, relabels the texts
 * in the current locale. It then builds a presenter that fills the spinner straight away through
 * desplegarEstatus. The spinner and container fields are filled by the companion binding class.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes.filtro;

import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.VisitantesFrecuentesEstatus;
import mx.com.zenlezo.presentation.base.BaseDialogFragment;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.utils.LocaleUtils;

public class FiltroVisitantesDialogFragment extends BaseDialogFragment implements IFiltroVisitantes {

    public static FiltroVisitantesDialogFragment newInstance(FiltroListener listener) {
        FiltroVisitantesDialogFragment dialog = new FiltroVisitantesDialogFragment();
        dialog.setListener(listener);
        return dialog;
    }

    @BindView(R.id.spnEstatus)
    Spinner spnEstatus;

    @BindView(R.id.layoutContenedorItem)
    LinearLayout layoutContenedorItem;

    FiltroListener listener;

    FiltroVisitantesPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_filtro_relaciones_visitantes;
    }

    @Override
    protected void setContent() {
        // A dialog the system recreated has no listener to hand the result to, so it closes.
        if (listener == null) {
            dismiss();
            return;
        }
        // updateLanguage reads from getView(), so setContent must run once the dialog's view
        // exists, or it throws.
        updateLanguage();
        // The subscription comes from BaseDialogFragment and is shared with the presenter, which
        // calls back into this fragment's desplegarEstatus.
        this.presenter = new FiltroVisitantesPresenter(getActivity(), this, subscription);
        this.presenter.obtenerEstatus();
    }

    @Override
    public void desplegarEstatus(ArrayList<VisitantesFrecuentesEstatus> estatusList) {
        // onClickAceptar casts the selected item back to VisitantesFrecuentesEstatus, so the
        // adapter's items must be of that type.
        spnEstatus.setAdapter(new SimpleAdapter(getActivity(), estatusList, true, true));
    }

    @OnClick(R.id.btnAceptar)
    public void onClickAceptar() {
        // With an empty status list, getSelectedItem returns null and the listener receives null.
        this.listener.onClickAceptar((VisitantesFrecuentesEstatus) spnEstatus.getSelectedItem());
        getDialog().dismiss();
    }

    private void updateLanguage() {
        ((TextView) getView().findViewById(R.id.vlblFiltro)).setText(LocaleUtils.getString(R.string.lbl_filtro));
        ((TextView) getView().findViewById(R.id.vlblEstatus)).setText(LocaleUtils.getString(R.string.lbl_estatus));
    }

    public void setListener(FiltroListener listener) {
        this.listener = listener;
    }

    public void show(Fragment fragment) {
        // A fixed tag is used with the given fragment's manager, so that fragment must be
        // attached; otherwise getFragmentManager returns null.
        super.show(fragment.getFragmentManager(), "FiltroVisitantesDialogFragment");
    }

    /**
     * Implemented by the caller. It receives the chosen status, or null when the spinner has no
     * selection.
     */
    public interface FiltroListener {

        void onClickAceptar(VisitantesFrecuentesEstatus estatus);

    }

}
