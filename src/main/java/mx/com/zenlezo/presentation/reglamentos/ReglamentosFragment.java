/*
 * Shows a list of Reglamentos in a RecyclerView with pull-to-refresh. setContent creates the
 * presenter, registers the fragment as its own refresh listener, prepares the list and triggers a
 * first load. Each later refresh asks ReglamentosPresenter to fetch again. The swipe indicator
 * serves as the progress display, and desplegar installs a new adapter and shows an empty-state
 * layout when the list has no items.
 */
package mx.com.zenlezo.presentation.reglamentos;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Reglamentos;
import mx.com.zenlezo.presentation.base.BaseFragment;
import mx.com.zenlezo.ui.adapters.ReglamentosAdapter;

public class ReglamentosFragment extends BaseFragment implements
    IReglamentosView,
    SwipeRefreshLayout.OnRefreshListener {

  public static Fragment newInstance() {
    return new ReglamentosFragment();
  }

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.lyEmpty)
  LinearLayout lyEmpty;

  /**
   * Assigned in setContent, which must run before onRefresh.
   */
  ReglamentosPresenter presenter;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_reglamentos;
  }

  @Override
  protected int getTitleResId() {
    return R.string.title_reglamentos;
  }

  @Override
  protected void setContent() {
    // The presenter has to exist before onRefresh is called at the end of this method.
    presenter = new ReglamentosPresenter(getActivity(), this, subscription);
    swipeRefreshLayout.setOnRefreshListener(this);
    initRecyclerView();
    onRefresh();
  }

  @Override
  public void onRefresh() {
    presenter.obtenerReglamentos();
  }

  @Override
  public void showProgressDialog() {
    // Posted rather than set directly, so it runs from the view's message queue after the current
    // work, for example when the first load starts inside setContent.
    swipeRefreshLayout.post(()->swipeRefreshLayout.setRefreshing(true));
  }

  @Override
  public void dismissProgressDialog() {
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void desplegar(ArrayList<Reglamentos> reglamentos) {
    // The empty layout shows for an empty list and is hidden otherwise, while the adapter is still
    // replaced in both cases.
    if(reglamentos.isEmpty()) {
      lyEmpty.setVisibility(View.VISIBLE);
    } else {
      lyEmpty.setVisibility(View.GONE);
    }
    // Each call builds a new adapter instead of updating the old one. The last argument is passed
    // as null.
    recyclerView.setAdapter(new ReglamentosAdapter(
                                 getActivity(),
                                 R.layout.list_item_reglamento,
                                 reglamentos,
                                 null
                             )
    );
  }

  protected void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(
        getContext(),
        LinearLayoutManager.VERTICAL,
        false
    );
    // The constructor above already sets vertical orientation, so this call repeats it.
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    layoutManager.setAutoMeasureEnabled(true);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setNestedScrollingEnabled(true);
    // Tells RecyclerView that adapter changes do not alter its own size.
    recyclerView.setHasFixedSize(true);
  }
}
