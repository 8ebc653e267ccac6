/*
 * Dialog that lets the user pick a currency, fee type and nature to filter fees by. setContent
 * sets the labels and creates a FiltroCuotasPresenter. The presenter calls back the three
 * desplegar methods, which fill the spinners. Aceptar reads the three selections, passes them to
 * the listener and closes the dialog. The listener is set by the Builder or setListener and is not
 * restored on recreation, which is why setContent checks it first.
 */
package mx.com.zenlezo.presentation.cuotas.filtro;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Moneda;
import mx.com.zenlezo.domain.Naturaleza;
import mx.com.zenlezo.domain.TipoCuota;
import mx.com.zenlezo.presentation.base.BaseDialogFragment;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.utils.LocaleUtils;

public class FiltroCuotasDialogFragment extends BaseDialogFragment implements IFiltroCuotas {

    /**
     * Held only in memory, so it must be set before the dialog is shown.
     */
    FiltroListener listener;
    FiltroCuotasPresenter presenter;

    @BindView(R.id.spnMoneda) Spinner spnMoneda;
    @BindView(R.id.spnNaturaleza) Spinner spnNaturaleza;
    @BindView(R.id.spnTipo) Spinner spnTipo;

    @Override
    protected void setContent() {
        // A dialog the system recreated has no listener to hand the result to, so it closes.
        if (listener == null) {
            dismiss();
            return;
        }
        updateLanguage();
        // The presenter gets this dialog's subscription container from the base class.
        presenter = new FiltroCuotasPresenter(getActivity(), this, subscription);
        // The presenter fills all three spinners synchronously before setContent returns.
        presenter.obtenerModelosFiltro();
    }

    @Override
    public void desplegarNaturalezas(ArrayList<Naturaleza> naturalezas) {
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), naturalezas, true, true);
        spnNaturaleza.setAdapter(adapter);
    }

    @Override
    public void desplegarTipoCuotas(ArrayList<TipoCuota> tipoCuotas) {
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), tipoCuotas, true, true);
        spnTipo.setAdapter(adapter);
    }

    @Override
    public void desplegarMonedas(ArrayList<Moneda> monedas) {
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), monedas, true, true);
        spnMoneda.setAdapter(adapter);
    }

    @OnClick(R.id.btnAceptar)
    public void onClickAceptar() {
        // The casts match the item types that the desplegar methods give each adapter. An adapter
        // filled with other types would make these casts fail.
        Moneda moneda = (Moneda) spnMoneda.getSelectedItem();
        TipoCuota tipoCuota = (TipoCuota) spnTipo.getSelectedItem();
        Naturaleza naturaleza = (Naturaleza) spnNaturaleza.getSelectedItem();
        // The listener is called before dismiss, so it sees the selections while the dialog is
        // still open.
        listener.onClickFiltrar(moneda, tipoCuota, naturaleza);
        getDialog().dismiss();
    }

    private void updateLanguage() {
        ((TextView) getView().findViewById(R.id.vlblFiltro)).setText(LocaleUtils.getString(R.string.lbl_filtro));
        ((TextView) getView().findViewById(R.id.vlblMoneda)).setText(LocaleUtils.getString(R.string.lbl_moneda));
        ((TextView) getView().findViewById(R.id.vlblTipo)).setText(LocaleUtils.getString(R.string.lbl_tipo));
        ((TextView) getView().findViewById(R.id.vlblNaturaleza)).setText(LocaleUtils.getString(R.string.lbl_naturaleza));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_filtro_cuotas;
    }

    public void setListener(FiltroListener listener) {
        this.listener = listener;
    }

    public interface FiltroListener {
        void onClickFiltrar(Moneda moneda, TipoCuota tipoCuota, Naturaleza naturaleza);
    }

    public void show(Fragment fragment) {
        // Uses the given fragment's manager and a fixed tag.
        show(fragment.getFragmentManager(), "FiltroCuotasDialogFragment");
    }

    public static class Builder {
        private FiltroListener listener;

        public Builder(FiltroListener listener) {
            this.listener = listener;
        }

        /**
         * Builds a dialog with its listener already attached, which keeps setContent from
         * dismissing it at once.
         */
        public FiltroCuotasDialogFragment build() {
            FiltroCuotasDialogFragment dialog = new FiltroCuotasDialogFragment();
            dialog.setListener(listener);
            return dialog;
        }
    }
}
