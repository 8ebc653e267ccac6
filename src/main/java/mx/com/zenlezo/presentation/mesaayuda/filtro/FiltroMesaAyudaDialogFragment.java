/*
 * A dialog with three spinners for choosing a ticket category, priority and time filter. The
 * caller supplies a FiltroListener through newInstance. setContent localises the labels and asks
 * FiltroMesaAyudaPresenter for the option lists, which arrive through the desplegar callbacks
 * while the progress, content and error views are toggled. Pressing btnAceptar hands the three
 * selected items to the listener and closes the dialog.
 */
package mx.com.zenlezo.presentation.mesaayuda.filtro;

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
import mx.com.zenlezo.domain.TicketCategoria;
import mx.com.zenlezo.domain.TicketPrioridad;
import mx.com.zenlezo.domain.TicketTiempo;
import mx.com.zenlezo.presentation.base.BaseDialogFragment;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.utils.LocaleUtils;

public class FiltroMesaAyudaDialogFragment extends BaseDialogFragment implements IFiltroMesaAyuda {

    @BindView(R.id.spnCategoria)
    Spinner spnCategoria;
    @BindView(R.id.spnPrioridad)
    Spinner spnPrioridad;
    @BindView(R.id.spnTiempo)
    Spinner spnTiempo;
    @BindView(R.id.layoutContenedorItem)
    LinearLayout layoutContenedorItem;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.lyError)
    LinearLayout lyError;
    @BindView(R.id.lblError)
    TextView lblError;

    /**
     * The listener is kept only in this field and not in fragment arguments, so it is lost when
     * the system recreates the dialog.
     */
    FiltroListener listener;
    FiltroMesaAyudaPresenter presenter;

    public static FiltroMesaAyudaDialogFragment newInstance(FiltroListener filtroListener) {
        FiltroMesaAyudaDialogFragment dialog = new FiltroMesaAyudaDialogFragment();
        dialog.setListener(filtroListener);
        return dialog;
    }

    @Override
    protected void setContent() {
        // A dialog the system recreated has no listener to hand the result to, so it closes.
        if (listener == null) {
            dismiss();
            return;
        }
        updateLanguage();
        presenter = new FiltroMesaAyudaPresenter(getActivity(), this, subscription);
        presenter.obtenerModelosFiltro();
    }

    @Override
    public void desplegarCategorias(ArrayList<TicketCategoria> categorias) {
        // The presenter puts a todas() entry first in the categories and priorities, so position
        // 0, the spinner's initial selection, is that entry.
        spnCategoria.setAdapter(new SimpleAdapter(getActivity(), categorias, true, true));
    }

    @Override
    public void desplegarPrioridades(ArrayList<TicketPrioridad> ticketPrioridads) {
        spnPrioridad.setAdapter(new SimpleAdapter(getActivity(), ticketPrioridads, true, true));
    }

    @Override
    public void desplegarTiempos(ArrayList<TicketTiempo> tiempos) {
        spnTiempo.setAdapter(new SimpleAdapter(getActivity(), tiempos, true, true));
    }

    @OnClick(R.id.btnAceptar)
    public void onClickAceptar() {
        // The casts hold because each adapter was built from a list of exactly that type.
        // getSelectedItem returns null for a spinner that never got an adapter, and
        // TicketsPresenter then substitutes todas().
        TicketCategoria ticketCategoria = (TicketCategoria) spnCategoria.getSelectedItem();
        TicketPrioridad ticketPrioridad = (TicketPrioridad) spnPrioridad.getSelectedItem();
        TicketTiempo ticketTiempo = (TicketTiempo) spnTiempo.getSelectedItem();
        // The listener runs before the dialog closes; TicketsFragment's listener stores the
        // choices and reloads.
        listener.onClickAceptar(ticketCategoria, ticketPrioridad, ticketTiempo);
        getDialog().dismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_filtro_mesa_ayuda;
    }


    @Override
    public void showProgressDialog() {
        // While loading, only the progress bar shows; both the content and any earlier error are
        // hidden.
        progress.setVisibility(View.VISIBLE);
        layoutContenedorItem.setVisibility(View.GONE);
        lyError.setVisibility(View.GONE);
    }

    @Override
    public void dismissProgressDialog() {
        // The error panel is left as it is. On failure the presenter calls showErrorDialog right
        // after this, which hides the content again.
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorDialog(String error) {
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.GONE);
        lyError.setVisibility(View.VISIBLE);
        lblError.setText(error);
    }

    /**
     * Sets the four static labels from LocaleUtils instead of using the layout's text. It finds
     * them by id on getView(), so it needs the inflated view.
     */
    private void updateLanguage() {
        ((TextView) getView().findViewById(R.id.vlblFiltro))
                .setText(LocaleUtils.getString(R.string.lbl_filtro));
        ((TextView) getView().findViewById(R.id.vlblCategoria))
                .setText(LocaleUtils.getString(R.string.lbl_categoria));
        ((TextView) getView().findViewById(R.id.vlblPrioridad))
                .setText(LocaleUtils.getString(R.string.lbl_prioridad));
        ((TextView) getView().findViewById(R.id.vlblTiempo))
                .setText(LocaleUtils.getString(R.string.lbl_tiempo));
    }

    public void setListener(FiltroListener listener) {
        this.listener = listener;
    }

    public void show(Fragment fragment) {
        // Shows the dialog through the host fragment's FragmentManager under a fixed tag.
        this.show(fragment.getFragmentManager(), "FiltroMesaAyudaDialogFragment");
    }

    /**
     * Called with the three selected filter items when btnAceptar is pressed.
     */
    public interface FiltroListener {

        void onClickAceptar(TicketCategoria ticketCategoria, TicketPrioridad ticketPrioridad,
                            TicketTiempo ticketTiempo);
    }
}
