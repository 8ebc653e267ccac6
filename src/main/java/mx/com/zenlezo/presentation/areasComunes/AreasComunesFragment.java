/*
 * Lists the common areas and opens a reservation screen for the one tapped. setContent builds an
 * AreasComunesPresenter with the fragment as its view and loads at once, and each pull on the
 * SwipeRefreshLayout loads again through onRefresh. The presenter turns the spinner on and off,
 * then calls desplegar with the list or showErrorDialog with a message. A tapped row comes back
 * through onClick as its item.
 */
package mx.com.zenlezo.presentation.areasComunes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.AreasComunes;
import mx.com.zenlezo.presentation.areasComunes.reservaciones.ReservacionesActivity;
import mx.com.zenlezo.presentation.base.BaseFragment;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.ui.adapters.AreasComunesAdapter;
import mx.com.zenlezo.ui.adapters.IClickListener;

public class AreasComunesFragment extends BaseFragment implements IAreasComunesView, SwipeRefreshLayout.OnRefreshListener, IClickListener<AreasComunes> {

    //region Vistas
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lblError)
    TextView lblError;
    @BindView(R.id.lyError)
    LinearLayout lyError;
    @BindView(R.id.lyEmpty)
    LinearLayout lyEmpty;
    //endregion

    private Activity activity;
    AreasComunesPresenter presenter;

    public AreasComunesFragment() {
    }

    public static Fragment newInstance(){
        return  new AreasComunesFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_areas_comunes;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_areas_comunes;
    }

    @Override
    protected void setContent() {
        // The presenter must exist before the refresh listener is set and before the first
        // onRefresh, since both call into it.
        presenter= new AreasComunesPresenter(getActivity(), this, subscription);
        swipeRefreshLayout.setOnRefreshListener(this);
        initRecyclerView();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.obtenerAreasComunes();
    }

    @Override
    public void showProgressDialog() {
        // Posted rather than set directly, so the indicator turns on after the current UI work
        // finishes, such as the first call from setContent.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void dismissProgressDialog() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorDialog(String mensaje) {
        // Only the error panel is shown; the adapter and list from any earlier load stay in place.
        lblError.setText(mensaje);
        lyError.setVisibility(View.VISIBLE);
    }

    @Override
    public void desplegar(ArrayList<AreasComunes> lista) {
        // The empty panel shows only for an empty list, and an earlier load's error goes. Each load
        // replaces the adapter instead of updating it.
        lyError.setVisibility(View.GONE);
        lyEmpty.setVisibility(lista.isEmpty() ? View.VISIBLE : View.GONE);
        AreasComunesAdapter adapter = new AreasComunesAdapter(lista, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(AreasComunes areasComunes) {
        Intent intent = new Intent(getActivity(), ReservacionesActivity.class);
        // The tapped area goes under KeysBundle.AREACOMUN, the same key
        // RegistroReservacionDialogFragment reads from its activity's intent.
        intent.putExtra(KeysBundle.AREACOMUN,areasComunes);
        startActivity(intent);
    }

    protected void initRecyclerView() {
        // The next line sets the same orientation again.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        // Fixed size lets the RecyclerView skip a relayout when only item contents change; each
        // load swaps in a new adapter.
        recyclerView.setHasFixedSize(true);
    }
}
