package mx.com.zenlezo.presentation.avisos;

import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.AvisoClase;
import mx.com.zenlezo.domain.Avisos;
import mx.com.zenlezo.presentation.avisos.detalle.AvisoDetalleDialog;
import mx.com.zenlezo.presentation.avisos.filtro.FiltroAvisosDialogFragment;
import mx.com.zenlezo.presentation.base.BaseFragment;
import mx.com.zenlezo.ui.adapters.AvisosAdapter;
import mx.com.zenlezo.ui.adapters.IClickListener;
import mx.com.zenlezo.ui.adapters.PaginationScrollListener;
import mx.com.zenlezo.utils.DividerItemDecoration;

/**
 * Paged list of notices. Every load, "load more" included, requests page 1 with a growing record
 * count, so each response covers the whole list up to numRegistros and replaces the rows shown.
 */
public class AvisosFragment extends BaseFragment implements IClickListener<Avisos>, IAvisosView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyList)
    LinearLayout emptyList;

    AvisosAdapter adapter;
    AvisosPresenter presenter;
    /**
     * Records requested per load. Starts at 10 and only grows by INCREMENTO_REGISTROS (10, 20,
     * 30…). A filter change keeps the current value.
     */
    int numRegistros = 10;
    final int INCREMENTO_REGISTROS = 10;
    String claveClase;

    /**
     * Both flags are read by the scroll listener to decide whether another batch may be requested.
     */
    boolean isLoading = false;
    boolean isLastPage = false;


    protected int getLayoutResId() { return R.layout.fragment_avisos; }

    protected int getTitleResId() { return R.string.title_avisos; }

    protected int getMenuResId() { return R.menu.avisos; }

    protected boolean getHasOptionsMenu() { return true; }

    public static Fragment newInstance() {
        return new AvisosFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filtrar)
            FiltroAvisosDialogFragment.newInstance((AvisoClase clase) -> {
                claveClase = clase.getClave();
                recyclerView.setAdapter(adapter = new AvisosAdapter(getActivity(), new ArrayList<>(), this));
                onRefresh();
            }).show(this);

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setContent() {
        presenter = new AvisosPresenter(getActivity(), this, subscription);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Must run before onRefresh, because desplegar writes into the adapter created here.
        initRecyclerView();

        // Por defecto cargamos todos los avisos
        claveClase = AvisoClase.todas().getClave();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Always page 1. The swipe gesture, the filter and pagination all load through here.
        presenter.obtenerAvisos(numRegistros, 1, claveClase);
    }

    @Override
    public void showProgressDialog() {
        // Posted to the view's message queue so it runs after pending UI work. This also covers
        // the first load, started from setContent.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void dismissProgressDialog() {
        // Runs on success and on error, so a failed load lets the next scroll try again.
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void desplegar(ArrayList<Avisos> list) {
        isLoading = false;
        // A short response means nothing more to fetch: asking for 20 and getting 14 marks the
        // last page.
        isLastPage = list.size() < numRegistros;
        // Swapped, not set, so the list keeps its scroll position.
        recyclerView.swapAdapter(adapter = new AvisosAdapter(getActivity(), list, this), false);
    }

    @Override
    public void onClick(Avisos avisos) {
        new AvisoDetalleDialog.Builder(avisos).show(this);
    }

    protected void initRecyclerView() {
        // The next line repeats the same orientation.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);

        // Configurando el adapter para la lista
        adapter = new AvisosAdapter(getActivity(), new ArrayList<>(), this);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.VERTICAL));
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Funciones para el scroll
        recyclerView.addOnScrollListener(new PaginationScrollListener(manager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so the listener does not fire again while it is in
                // flight. dismissProgressDialog clears it.
                isLoading = true;
                numRegistros += INCREMENTO_REGISTROS;
                onRefresh();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

}
