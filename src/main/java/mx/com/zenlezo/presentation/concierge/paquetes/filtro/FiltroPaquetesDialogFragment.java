/*
 * Dialog for filtering the package list by tower, department, package state and package type. Its
 * lists load in a chain: setContent asks for the towers, the presenter then loads the package
 * types and states, and each tower selection asks for that tower's departments. Previously chosen
 * values live as id strings in the fragment arguments and are reselected as each list arrives.
 * Accept hands the four selected items to FiltroListener and dismisses the dialog. Progress and
 * errors show inside the dialog's own layout, not in separate dialogs.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.filtro;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.EstadoPaquete;
import mx.com.zenlezo.domain.TipoPaquete;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.presentation.base.BaseDialogFragment;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.utils.SimpleSpinerUtil;

public class FiltroPaquetesDialogFragment extends BaseDialogFragment implements FiltroPaquetesView {

    @BindView(R.id.spnTorre)
    Spinner spnTorre;
    @BindView(R.id.spnDepartamento)
    Spinner spnDepartamento;
    @BindView(R.id.spnEstado)
    Spinner spnEstado;
    @BindView(R.id.spnTipoPaquete)
    Spinner spnTipoPaquete;

    @BindView(R.id.layoutContenedorItem)
    LinearLayout layoutContenedorItem;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.lyError)
    LinearLayout lyError;
    @BindView(R.id.lblError)
    TextView lblError;

    public interface FiltroListener {
        void onClickAceptar(Torre torre, Depto depto, EstadoPaquete estadoPaquete, TipoPaquete tipoPaquete);
    }

    /**
     * Any of the four values may be null. A null value leaves that spinner on its first entry.
     * Their ids are kept in the arguments, so a recreated dialog starts from them too.
     */
    public static FiltroPaquetesDialogFragment newInstance(FiltroListener listener,
                                                           Torre torre,
                                                           Depto depto,
                                                           EstadoPaquete estadoPaquete,
                                                           TipoPaquete tipoPaquete) {
        // Arguments must exist before the setters run, because each setter writes its id into
        // them.
        FiltroPaquetesDialogFragment dialog = new FiltroPaquetesDialogFragment();
        dialog.setArguments(new Bundle());
        dialog.setListener(listener);
        dialog.setTorre(torre);
        dialog.setDepto(depto);
        dialog.setEstadoPaquete(estadoPaquete);
        dialog.setTipoPaquete(tipoPaquete);
        return  dialog;
    }

    FiltroPaquetesPresenter presenter;
    FiltroListener listener;
    private static final String TORRE = "torre";
    private static final String DEPTO = "depto";
    private static final String ESTADO = "estado";
    private static final String TIPO = "tipo";

    SimpleAdapter torresAdapter;
    SimpleAdapter deptoAdapter;
    SimpleAdapter tipoPaqueteAdapter;
    SimpleAdapter estadoPaqueteAdapter;

    /**
     * The first desplegarDeptos call sets this, not user events. That is why only the first
     * department list restores the stored department id.
     */
    boolean userIsInteracting;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_filtro_paquetes_concierge;
    }

    @Override
    protected void setContent() {
        // A dialog the system recreates gets its listener back from the host activity.
        if (listener == null) listener = (FiltroListener) getActivity();
        spnTorre.setOnItemSelectedListener(onItemSelectedTorreListener);
        presenter = new FiltroPaquetesPresenter(getActivity(), this, subscription);
        presenter.obtenerTorres();
    }

    /**
     * Every tower selection, including the one made by desplegarTorres, reloads the department
     * list. For example, opening with tower T1 and department D5 selects T1, loads its departments
     * and selects D5. Picking T2 afterwards loads T2's departments and leaves their first entry
     * selected.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedTorreListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Torre torreSelected = (Torre) torresAdapter.getItem(position);
            presenter.obtenerDeptos(torreSelected.getTorreID());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void desplegarTorres(ArrayList<Torre> items) {
        torresAdapter = new SimpleAdapter<Torre>(getActivity(), items, true,true);
        spnTorre.setAdapter(torresAdapter);
        if (getArguments().getString(TORRE) != null) {
            spnTorre.setSelection(SimpleSpinerUtil.getPosition(torresAdapter, getArguments().getString(TORRE)));
        }
    }

    @Override
    public void desplegarDeptos(ArrayList<Depto> items) {
        deptoAdapter = new SimpleAdapter<Depto>(getActivity(), items, true,true);
        spnDepartamento.setAdapter(deptoAdapter);
        if (!userIsInteracting) {
            userIsInteracting = true;
            if (getArguments().getString(DEPTO) != null) {
                spnDepartamento.setSelection(SimpleSpinerUtil.getPosition(deptoAdapter, getArguments().getString(DEPTO)));
            }
        }
    }

    /**
     * Runs once per successful obtenerTipoPaquetes, and reselects the stored type id if there is
     * one.
     */
    @Override
    public void desplegarTipoPaquetes(ArrayList<TipoPaquete> items) {
        tipoPaqueteAdapter = new SimpleAdapter<TipoPaquete>(getActivity(), items, true,true);
        spnTipoPaquete.setAdapter(tipoPaqueteAdapter);
        if (getArguments().getString(TIPO) != null) {
            spnTipoPaquete.setSelection(SimpleSpinerUtil.getPosition(tipoPaqueteAdapter, getArguments().getString(TIPO)));
        }
    }

    @Override
    public void desplegarEstadosPaquete(ArrayList<EstadoPaquete> items) {
        estadoPaqueteAdapter = new SimpleAdapter<EstadoPaquete>(getActivity(), items, true,true);
        spnEstado.setAdapter(estadoPaqueteAdapter);
        if (getArguments().getString(ESTADO) != null) {
            spnEstado.setSelection(SimpleSpinerUtil.getPosition(estadoPaqueteAdapter, getArguments().getString(ESTADO)));
        }
    }

    /**
     * Sends whatever each spinner currently shows without checking it. getSelectedItem gives null
     * for a spinner with no adapter, as when the type list failed to load.
     */
    @OnClick(R.id.btnAceptar)
    public void onClickAceptar() {
        Torre selectedTorre = (Torre) spnTorre.getSelectedItem();
        Depto selectedDepto = (Depto) spnDepartamento.getSelectedItem();
        EstadoPaquete selectedEstado = (EstadoPaquete) spnEstado.getSelectedItem();
        TipoPaquete selectedTipoPaquete = (TipoPaquete) spnTipoPaquete.getSelectedItem();

        listener.onClickAceptar(selectedTorre, selectedDepto, selectedEstado, selectedTipoPaquete);
        getDialog().dismiss();
    }

    /**
     * These three methods use the inline progress bar, content panel and error panel in place of
     * dialogs. dismissProgressDialog leaves the error panel's visibility unchanged.
     */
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
    public void showErrorDialog(String text) {
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.GONE);
        lyError.setVisibility(View.VISIBLE);
        lblError.setText(text);
    }

    public void setListener(FiltroListener listener) {
        this.listener = listener;
    }

    /**
     * Only the id string is kept: getTorreID here, and getDeptoID, getId and getTipoPak in the
     * other setters. The desplegar methods match these strings through
     * SimpleSpinerUtil.getPosition. Calling a setter after the dialog is shown changes only what a
     * later list load reselects.
     */
    public void setTorre(Torre torre) {
        getArguments().putString(TORRE, torre == null ? null : torre.getTorreID());
    }

    public void setDepto(Depto depto) {
        getArguments().putString(DEPTO, depto == null ? null : depto.getDeptoID());
    }

    public void setEstadoPaquete(EstadoPaquete estadoPaquete) {
        getArguments().putString(ESTADO, estadoPaquete == null ? null : estadoPaquete.getId());
    }

    public void setTipoPaquete(TipoPaquete tipoPaquete) {
        getArguments().putString(TIPO, tipoPaquete == null ? null : tipoPaquete.getTipoPak());
    }

    /**
     * Shows the dialog through the activity's support fragment manager under a fixed tag.
     */
    public void show(AppCompatActivity context) {
        show(context.getSupportFragmentManager(), "FiltroPaquetesDialogFragment");
    }
}
