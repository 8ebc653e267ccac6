/*
 * Concierge screen listing packages with swipe-to-refresh and filters. Four filter fields (torre,
 * depto, estadoPaquete, tipoPaquete) are held here. onRefresh sends them to PaquetesPresenter,
 * which returns the list through desplegar. Menu items open registration or the filter dialog. Row
 * actions open detail, notify or delivery screens for a result. A cancel action confirms first and
 * then asks the presenter to cancel and reload. Any OK result from those screens, or a new filter
 * choice, triggers another onRefresh.
 */
package mx.com.zenlezo.presentation.concierge.paquetes;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.EstadoPaquete;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.domain.TipoPaquete;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.presentation.base.RequestCode;
import mx.com.zenlezo.presentation.concierge.paquetes.entrega.EntregaPaqueteActivity;
import mx.com.zenlezo.presentation.concierge.paquetes.filtro.FiltroPaquetesDialogFragment;
import mx.com.zenlezo.presentation.concierge.paquetes.notificar.NotificarPaqueteActivity;
import mx.com.zenlezo.presentation.concierge.paquetes.registro.RegistroPaqueteActivity;
import mx.com.zenlezo.ui.adapters.PaqueteConciergeAdapter;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;

public class PaquetesActivity extends BaseActivity implements PaquetesView, SwipeRefreshLayout.OnRefreshListener, PaqueteConciergeAdapter.PaqueteListener, FiltroPaquetesDialogFragment.FiltroListener {
    /**
     * One request code serves every child screen, so any OK result from them reloads the list.
     */
    private static final int REQUEST_CODE = RequestCode.REFRESCAR_PAQUETES;

    PaquetesPresenter presenter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.lyEmpty)
    LinearLayout lyEmpty;

    /**
     * Filters stay null until the filter dialog sets them; the presenter replaces null with its
     * defaults.
     */
    Torre torre;
    Depto depto;
    EstadoPaquete estadoPaquete;
    TipoPaquete tipoPaquete;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_paquetes_concierge;
    }

    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }

    @Override
    protected void setContent() {
        presenter = new PaquetesPresenter(this, this, subscription);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Only estadoPaquete gets a starting value, so the first load shows undelivered packages.
        estadoPaquete = EstadoPaquete.noEntregados();

        initRecyclerView();
        // The recycler view is configured first because desplegar only sets its adapter.
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.paquetes_concierge, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.registrar:
                Intent intent = new Intent(this, RegistroPaqueteActivity.class);
                // Registration uses the shared request code, so saving there refreshes this list.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.filtrar:
                // The dialog receives the current filters so it opens with them selected, and it
                // answers through onClickAceptar.
                FiltroPaquetesDialogFragment.newInstance(this, torre, depto, estadoPaquete, tipoPaquete)
                        .show(this);
                break;
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        // Returning true marks every item as handled, including ids not listed in the switch.
        return true;
    }

    @Override
    public void onRefresh() {
        presenter.obtenerPaquetes(torre, depto, estadoPaquete, tipoPaquete);
    }

    @Override
    public void showProgressDialog() {
        // Posting defers the call until the view's message queue runs it, so the spinner still
        // shows when this is called during setup.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void dismissProgressDialog() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void desplegar(ArrayList<Paquete> paquetes) {
        // The empty-state layout appears only when the list has no packages; the recycler view
        // keeps showing the new adapter either way.
        lyEmpty.setVisibility(paquetes.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter replaces the old one on each load, and this activity receives the row
        // callbacks.
        recyclerView.setAdapter(new PaqueteConciergeAdapter(this, paquetes, this));
    }

    protected void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        // Fixed size tells RecyclerView that content changes don't resize the list itself.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onClickDetalle(Paquete paquete) {
        Intent intent = new Intent(this, RegistroPaqueteActivity.class);
        intent.putExtra(KeysBundle.PAQUETE, paquete);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onClickNotificar(Paquete paquete) {
        Intent intent = new Intent(this, NotificarPaqueteActivity.class);
        intent.putExtra(KeysBundle.PAQUETE, paquete);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onClickEntregar(Paquete paquete) {
        Intent intent = new Intent(this, EntregaPaqueteActivity.class);
        intent.putExtra(KeysBundle.PAQUETE, paquete);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onClickCancelar(Paquete paquete) {
        new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.msg_cancelar_paquete))
                .setPositeButton(
                        getString(R.string.btn_aceptar),
                        () -> {
                            // The current filter fields are read when the user confirms, so the
                            // reload after cancelling keeps the same filters.
                            presenter.cancelaPaquete(torre, depto, estadoPaquete, tipoPaquete, paquete.getPakID());
                        })
                .setNegativeButton(
                        getString(R.string.btn_cancelar)
                )
                .show(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are checked against the shared request code; cancelled child screens cause no
        // reload.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            onRefresh();
        }
    }

    @Override
    public void onClickAceptar(Torre torre, Depto depto, EstadoPaquete estadoPaquete, TipoPaquete tipoPaquete) {
        // All four filters are replaced together, and a null choice falls back to the presenter's
        // default on reload.
        this.torre = torre;
        this.depto = depto;
        this.estadoPaquete = estadoPaquete;
        this.tipoPaquete = tipoPaquete;
        onRefresh();
    }
}
