/*
 * Shows the ticket list for the user's default access, and lets the user filter, refresh, open or
 * register tickets. setContent builds a TicketsPresenter around this fragment and starts the first
 * load. Every later reload goes through onRefresh, whether it comes from a swipe, an accepted
 * filter or the registration dialog's callback, and onRefresh passes the three stored filter
 * fields to the presenter. The presenter answers through the ITickets callbacks, which toggle the
 * refresh spinner, the error panel, the empty panel and the list.
 */
package mx.com.zenlezo.presentation.mesaayuda;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Ticket;
import mx.com.zenlezo.domain.TicketCategoria;
import mx.com.zenlezo.domain.TicketPrioridad;
import mx.com.zenlezo.domain.TicketTiempo;
import mx.com.zenlezo.presentation.base.BaseFragment;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.presentation.mesaayuda.filtro.FiltroMesaAyudaDialogFragment;
import mx.com.zenlezo.presentation.mesaayuda.registro.RegistroTicketDialogFragment;
import mx.com.zenlezo.presentation.mesaayuda.seguimiento.SeguimientoActivity;
import mx.com.zenlezo.ui.adapters.IClickListener;
import mx.com.zenlezo.ui.adapters.TicketAdapter;

public class TicketsFragment extends BaseFragment implements ITickets, SwipeRefreshLayout.OnRefreshListener, IClickListener<Ticket> {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lyError)
    LinearLayout lyError;
    @BindView(R.id.lyEmpty)
    LinearLayout lyEmpty;
    @BindView(R.id.lblError)
    TextView lblError;
    @BindView(R.id.lblDepartamento)
    TextView lblDepartamento;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in setContent, and onRefresh dereferences it, so no refresh can run before
     * setContent.
     */
    TicketsPresenter presenter;

    /**
     * These hold the current filter choices and stay null until the filter dialog is accepted. The
     * presenter replaces each null with that type's todas() value, so the first load uses todas()
     * for all three filters.
     */
    TicketCategoria ticketCategoria;
    TicketPrioridad ticketPrioridad;
    TicketTiempo ticketTiempo;

    public static TicketsFragment newInstance() {
        return new TicketsFragment();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filtrar) {
            FiltroMesaAyudaDialogFragment
                    .newInstance((ticketCategoria, ticketPrioridad, ticketTiempo) -> {
                        this.ticketCategoria = ticketCategoria;
                        this.ticketPrioridad = ticketPrioridad;
                        this.ticketTiempo = ticketTiempo;
                        onRefresh();
                    }).show(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setContent() {
        // The presenter adds its requests to this fragment's subscription, so unsubscribing that
        // container also cancels a pending load.
        presenter = new TicketsPresenter(getActivity(), this, subscription);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Joins the default access's tower ID and department ID with one space; for example, 5 and
        // 12 give "5 12".
        lblDepartamento.setText(String.format("%1$s %2$s",
                UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID()));
        // The recycler gets its layout manager before the first load, so the adapter set in
        // desplegarTickets always lands on a configured list.
        initRecyclerView();
        onRefresh();
    }

    @Override
    protected boolean getHasOptionsMenu() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tickets;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.tickets;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_mesa_ayuda;
    }

    @Override
    public void onRefresh() {
        presenter.obtenerTickets(ticketCategoria, ticketPrioridad, ticketTiempo);
    }

    @Override
    public void showProgressDialog() {
        // Hiding the old error and the old list here means that only desplegarTickets makes the
        // list visible again.
        lyError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // post queues the call on the view's message queue, so setRefreshing runs on the UI thread
        // whatever thread the caller is on.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void dismissProgressDialog() {
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
    }

    @Override
    public void showErrorDialog(String error) {
        // The list stays hidden from showProgressDialog, so on failure only the error panel is
        // visible.
        lblError.setText(error);
        lyError.setVisibility(View.VISIBLE);
    }


    @Override
    public void desplegarTickets(ArrayList<Ticket> tickets) {
        // The empty panel shows only for a zero-length result, while the list becomes visible
        // either way. Each load replaces the adapter with a fresh TicketAdapter.
        lyEmpty.setVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new TicketAdapter(tickets, this));
    }

    @Override
    public void onClick(Ticket item) {
        Intent intent = new Intent(getActivity(), SeguimientoActivity.class);
        // This putExtra overload needs Ticket to be Parcelable or Serializable.
        intent.putExtra(KeysBundle.TICKET, item);
        startActivity(intent);
    }

    @OnClick(R.id.btnRegistrar)
    public void onClickRegistrar() {
        // The builder's callback reruns onRefresh with the current filters.
        new RegistroTicketDialogFragment.Builder(() -> onRefresh()).show(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not pass its scroll events to a scrolling
        // parent; setHasFixedSize says the list's own size does not depend on the adapter
        // contents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }
}
