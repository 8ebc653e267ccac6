/*
 * Shows payments in a swipe-to-refresh list and loads them through PagosPresenter, which calls
 * back showProgressDialog, dismissProgressDialog and desplegar. The scroll listener and these
 * callbacks share numRegistros, isLoading and isLastPage. A scroll to the end raises the count and
 * reloads. The callbacks then clear the loading flag and decide from the row count whether paging
 * stops. Row taps open PagosDetalleDialog or ask the presenter for the receipt PDF or XML.
 */
package mx.com.zenlezo.presentation.pagos;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Pago;
import mx.com.zenlezo.presentation.base.BaseFragment;
import mx.com.zenlezo.presentation.pagos.detalle.PagosDetalleDialog;
import mx.com.zenlezo.ui.adapters.PaginationScrollListener;
import mx.com.zenlezo.ui.adapters.PagosAdapter;
import mx.com.zenlezo.ui.adapters.PagosAdapterClickListener;
import mx.com.zenlezo.utils.LocaleUtils;

/**
 * Payments list that pages by asking again for a larger row count each time the scroll reaches the
 * end. Each response holds every row from the newest, so it replaces the rows shown.
 */
public class PagosFragment extends BaseFragment implements PagosAdapterClickListener, IPagosView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.emptyList) LinearLayout emptyList;
    @BindView(R.id.lblTotalPagos) TextView lblTotalPagos;

    PagosAdapter adapter;
    PagosPresenter presenter;

    /**
     * Step added to numRegistros per scroll load, so requests ask for 10, then 20, then 30 rows.
     */
    private final int INCREMENTO_REGISTROS = 10;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Row count sent on every load. Nothing resets it, so a pull-to-refresh after scrolling
     * reloads every row reached so far.
     */
    int numRegistros = 10;

    public static Fragment newInstance() {
        return new PagosFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pagos;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_pagos;
    }

    @Override
    protected void setContent() {
        // Must exist before the onRefresh call below, which goes straight to it. It adds its
        // requests to this fragment's subscription.
        presenter = new PagosPresenter(getActivity(), this, subscription);
        swipeRefreshLayout.setOnRefreshListener(this);
        initRecyclerView();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.obtenerPagos(numRegistros);
    }

    @Override
    public void showProgressDialog() {
        // Posted to the view's queue instead of set at once, so the spinner change runs after work
        // already queued on that view.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void dismissProgressDialog() {
        // Runs on success and on error, so a failed load lets the next scroll try again.
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void desplegar(ArrayList<Pago> list) {
        isLoading = false;
        // Fewer rows than requested ends paging: asking for 20 and receiving 17 stops further
        // loads.
        isLastPage = list.size() < numRegistros;
        // Swapped, not set, so the list keeps its scroll position.
        recyclerView.swapAdapter(adapter = new PagosAdapter(getActivity(), list, this), false);
        // Fills the label with the default access's tower and department IDs, a line break and the
        // number of rows now shown, passed in that order to the format string.
        lblTotalPagos.setText(String.format(LocaleUtils.getString(R.string.lbl_ultimos_movimientos),
                UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(),
                "\n", String.valueOf(list.size())));
    }

    @Override
    public void onClickDetalle(Pago pago) {
        new PagosDetalleDialog.Builder(pago).show(this);
    }

    @Override
    public void onClickRecibo(Pago pago) {
        presenter.obtenerPdfRecibo(pago);
    }

    @Override
    public void onClickXml(Pago pago) {
        presenter.obtenerXmlRecibo(pago);
    }

    /**
     * Installs an empty adapter so the list has one before the first response arrives; desplegar
     * later swaps in a filled one.
     */
    protected void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        adapter = new PagosAdapter(getActivity(), new ArrayList<>(), this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // The listener reads the paging state only through these overrides, which return the
        // fragment's own fields.
        recyclerView.addOnScrollListener(new PaginationScrollListener(manager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so the listener starts no other load until
                // dismissProgressDialog clears it.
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
