/*
 * Shows a pull-to-refresh list of packages and lets the user share a pass for one of them.
 * setContent builds the presenter with the fragment's subscription, wires the refresh listener and
 * list layout, then starts the first load. The presenter drives the refresh spinner through the
 * progress methods and delivers results to desplegar. Tapping share on a row opens an options
 * sheet, and the chosen index goes back to the presenter.
 */
package mx.com.zenlezo.presentation.paqueteria;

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
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.presentation.base.BaseFragment;
import mx.com.zenlezo.ui.adapters.PaquetesAdapter;
import mx.com.zenlezo.ui.dialogs.OptionsBottomSheetDialogFragment;
import mx.com.zenlezo.utils.LocaleUtils;

public class PaqueteriaFragment extends BaseFragment implements IPaqueteriaView, SwipeRefreshLayout.OnRefreshListener, PaquetesAdapter.IClickPaquete {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lyEmpty)
    LinearLayout lyEmpty;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    PaqueteriaPresenter presenter;

    public static Fragment newInstance() {
        return new PaqueteriaFragment();
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_paqueteria;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_paquetes;
    }

    @Override
    protected void setContent() {
        // The presenter must exist before onRefresh below, which calls it straight away.
        presenter = new PaqueteriaPresenter(getActivity(), this, subscription);
        swipeRefreshLayout.setOnRefreshListener(this);
        initRecyclerView();
        onRefresh();
        updateLanguage();
    }

    @Override
    public void onRefresh() {
        presenter.obtenerPaquetes();
    }

    @Override
    public void showProgressDialog() {
        // Posted to the view's queue so the spinner turns on after pending layout work, since the
        // first call comes during setContent.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void dismissProgressDialog() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void desplegar(ArrayList<Paquete> items) {
        // An empty list shows the empty-state layout and a non-empty one hides it; every refresh
        // replaces the whole adapter.
        lyEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(new PaquetesAdapter(getActivity(), items, this));
    }

    @Override
    public void onClickCompartirPase(Paquete paquete) {
        // The chosen option's index is passed through as the file type, where 0 means PDF and any
        // other index means pkpass.
        new OptionsBottomSheetDialogFragment.Builder(getResources().getStringArray(R.array.opciones_compartir),
                index -> presenter.obtenerArchivoPase(paquete.getPakID(), index)).show(this);
    }

    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * getView() must already be non-null, so this runs only after the layout is in place.
     */
    private void updateLanguage() {
        ((TextView) getView().findViewById(R.id.vlblSinInfo)).setText(LocaleUtils.getString(R.string.sin_informacion));
    }
}
