/*
 * Lists frequent visitors filtered by a status segment, and lets the user add, edit and delete
 * them and send or share their passes. The fragment keeps the current status in estatus. Every
 * reload path goes through onRefresh, which asks VisitantesFrecuentesPresenter for that status: a
 * swipe, a segment click, a registration dialog's callback or a finished delete. The presenter
 * reports back through desplegar for results, showErrorDialog for failures and the progress
 * methods, which drive the swipe spinner.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.VisitantesFrecuentes;
import mx.com.zenlezo.domain.VisitantesFrecuentesEstatus;
import mx.com.zenlezo.presentation.base.BaseFragment;
import mx.com.zenlezo.presentation.visitantesFrecuentes.pase.EnviarPaseDialogFragment;
import mx.com.zenlezo.presentation.visitantesFrecuentes.registro.RegistroVisitanteDialogFragment;
import mx.com.zenlezo.ui.adapters.VisitantesFrecuentesAdapter;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import mx.com.zenlezo.ui.dialogs.OptionsBottomSheetDialogFragment;
import mx.com.zenlezo.utils.DividerItemDecoration;
import mx.com.zenlezo.utils.LocaleUtils;

import org.apache.commons.lang3.StringUtils;

public class VisitantesFrecuentesFragment extends BaseFragment
        implements VisitantesFrecuentesAdapter.IClickVisitanteFrecuente,
        IVisitantesFrecuentesView,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)      SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)            RecyclerView recyclerView;
    @BindView(R.id.lyError)                 LinearLayout lyError;
    @BindView(R.id.lyEmpty)                 LinearLayout lyEmpty;
    @BindView(R.id.lblError)                TextView lblError;
    @BindView(R.id.segmentVisitantesVigente)    MaterialButton segmentVisitantesVigente;


    /**
     * Created in setContent before the first load, since every action here delegates to it.
     */
    private VisitantesFrecuentesPresenter presenter;
    /**
     * Status value sent with each load; it starts as the vigente status and changes only through
     * the segment clicks.
     */
    private String estatus;

    public static Fragment newInstance() {
        return new VisitantesFrecuentesFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_visitantes_frecuentes;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_visitantes_frecuentes;
    }

    @Override
    protected boolean getHasOptionsMenu() {
        return true;
    }

    @Override
    protected void setContent() {
        presenter = new VisitantesFrecuentesPresenter(getActivity(), this, subscription);
        swipeRefreshLayout.setOnRefreshListener(this);
        initRecyclerView();
        // Set before the first onRefresh so the initial request carries a status instead of null;
        // the vigente segment is checked to match it.
        estatus = VisitantesFrecuentesEstatus.vigente().getValor();
        onRefresh();
        segmentVisitantesVigente.setChecked(true);
    }

    @Override
    public void onRefresh() {
        presenter.obtenerVisitantesFrecuentes(estatus);
    }

    @Override
    public void showProgressDialog() {
        // Posted rather than set directly, so the change runs after the view's pending work,
        // including for the first load started from setContent.
        swipeRefreshLayout.post(()-> {
            swipeRefreshLayout.setRefreshing(true);
        });
    }

    @Override
    public void dismissProgressDialog() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void desplegar(ArrayList<VisitantesFrecuentes> visitantesFrecuentes) {
        // A new adapter is built for each result, so the list is replaced rather than merged. An
        // earlier load's error goes.
        lyError.setVisibility(View.GONE);
        lyEmpty.setVisibility(visitantesFrecuentes.isEmpty() ? View.VISIBLE : View.GONE);
        VisitantesFrecuentesAdapter adapter = new VisitantesFrecuentesAdapter(getActivity(), visitantesFrecuentes, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickEliminar(VisitantesFrecuentes visitantesFrecuentes) {
        // Without an ID there is nothing to delete, so a toast is shown and no dialog opens.
        if(visitantesFrecuentes == null || StringUtils.isEmpty(visitantesFrecuentes.getVisitante_ID())){
            Toast.makeText(getActivity(), LocaleUtils.getString(R.string.msg_error_ejecucion_accion), Toast.LENGTH_LONG).show();
            return;
        }
        // Deletion runs only from the confirm button; on success the presenter calls onRefresh to
        // reload the current status.
        new AlertDialogFragment.Builder().
                setTitle(getString(R.string.app_name)).
                setMessage(LocaleUtils.getString(R.string.lbl_eliminar_autorizacion)).
                setPositeButton(LocaleUtils.getString(R.string.btn_aceptar), () -> presenter.eliminarVisitante(visitantesFrecuentes.getVisitante_ID())).
                setNegativeButton(LocaleUtils.getString(R.string.btn_cancelar)).
                show(getActivity());
    }

    @Override
    public void onClickEditar(VisitantesFrecuentes visitantesFrecuentes) {
        // Passes the chosen visitor for editing; the callback reloads the list with the current
        // status when the dialog invokes it.
        new RegistroVisitanteDialogFragment.Builder(() -> {
            onRefresh();
        }, visitantesFrecuentes).show(this);
    }

    @Override
    public void onClickEnviarPase(VisitantesFrecuentes visitantesFrecuentes) {
        new EnviarPaseDialogFragment.Builder(visitantesFrecuentes).show(this);
    }

    @Override
    public void onClickCompartirPase(VisitantesFrecuentes visitantesFrecuentes) {
        // i is the chosen index in opciones_compartir; the presenter sends index 0 as pdf and any
        // other index as pkpass.
        new OptionsBottomSheetDialogFragment.Builder(getResources().getStringArray(R.array.opciones_compartir), i -> {
            presenter.obtenerArchivoPase(visitantesFrecuentes.getVisitante_ID(), i);
        }).show(this);
    }

    @Override
    public void showErrorDialog(String msg) {
        // Shows the message in the inline error panel rather than a dialog; the list and empty
        // panel stay as they were until the next desplegar hides the panel.
        lblError.setText(msg);
        lyError.setVisibility(View.VISIBLE);
    }

    protected void initRecyclerView()
    {
        LinearLayoutManager llm = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
        llm.setOrientation(RecyclerView.VERTICAL);
        llm.setAutoMeasureEnabled(true);

        recyclerView.addItemDecoration(new DividerItemDecoration(this.getContext(), RecyclerView.VERTICAL));
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(true);
        // The size is treated as fixed, so changes to the adapter's contents don't re-measure the
        // RecyclerView itself.
        recyclerView.setHasFixedSize(true);
    }

    @OnClick(R.id.btnAgregar)
    public void onClickRegistrar(){
        // A null visitor opens the registration dialog with no existing entry, for adding a new
        // one.
        new RegistroVisitanteDialogFragment.Builder(() -> {
            onRefresh();
        }, null).show(this);
    }

    @OnClick(R.id.segmentVisitantesTodos)
    public void onClickSegmentTodos(){
        // Each segment handler replaces estatus and reloads at once; later swipes and post-edit
        // reloads keep using this status.
        estatus = VisitantesFrecuentesEstatus.todos().getValor();
        onRefresh();
    }

    @OnClick(R.id.segmentVisitantesVigente)
    public void onClickSegmentVigente(){
        estatus = VisitantesFrecuentesEstatus.vigente().getValor();
        onRefresh();
    }

    @OnClick(R.id.segmentVisitantesPendiente)
    public void onClickSegmentPendiente(){
        estatus = VisitantesFrecuentesEstatus.pendiente().getValor();
        onRefresh();
    }

    @OnClick(R.id.segmentVisitantesExpirado)
    public void onClickSegmentExpirado(){
        estatus = VisitantesFrecuentesEstatus.expirado().getValor();
        onRefresh();
    }
}
