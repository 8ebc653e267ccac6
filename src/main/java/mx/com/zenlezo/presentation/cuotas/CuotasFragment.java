/*
 * Lists the unit's fees and lets the user pick some of them to pay. CuotasPresenter loads the fees
 * for the chosen currency, type and nature filters. It reports back through the refresh, list,
 * total and error callbacks. Switches in the list post TotalChangeEvent on EventBus; this fragment
 * collects the picked fees and their running total. The pay button opens MetodosDePagoActivity
 * with that selection. An OK result re-runs setContent, which clears the selection and reloads the
 * list. The filter dialog sets the three filters and reloads.
 */
package mx.com.zenlezo.presentation.cuotas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.CondominioCODI;
import mx.com.zenlezo.domain.Constantes;
import mx.com.zenlezo.domain.Cuota;
import mx.com.zenlezo.domain.CuotaPagando;
import mx.com.zenlezo.domain.Moneda;
import mx.com.zenlezo.domain.Naturaleza;
import mx.com.zenlezo.domain.TipoCuota;
import mx.com.zenlezo.presentation.base.BaseFragment;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.presentation.base.RequestCode;
import mx.com.zenlezo.presentation.cuotas.events.TotalChangeEvent;
import mx.com.zenlezo.presentation.cuotas.filtro.FiltroCuotasDialogFragment;
import mx.com.zenlezo.presentation.cuotas.metodosDePago.MetodosDePagoActivity;
import mx.com.zenlezo.ui.adapters.CuotasAdapter;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.LocaleUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CuotasFragment extends BaseFragment implements ICuotasView, SwipeRefreshLayout.OnRefreshListener,
    FiltroCuotasDialogFragment.FiltroListener {

  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.lyEmpty) LinearLayout lyEmpty;
  @BindView(R.id.lyError) LinearLayout lyError;
  @BindView(R.id.lblError) TextView lblError;
  @BindView(R.id.lblDepartamento) TextView lblDepartamento;
  @BindView(R.id.lblTotal) TextView lblTotal;
  @BindView(R.id.lblTotalPagando) TextView lblTotalPagando;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.lyPagando) LinearLayout lyPagando;
  @BindView(R.id.btnRealizarPago) RelativeLayout btnRealizarPago;

  /**
   * Null until the filter dialog or desplegarTotal sets it; the presenter substitutes the user's
   * default currency while it is null.
   */
  Moneda moneda;
  /**
   * Null until filtered, which the presenter treats as all natures.
   */
  Naturaleza naturaleza;
  /**
   * Starts as the type passed to newInstance, and is read back from the arguments on each
   * setContent.
   */
  TipoCuota tipoCuota;
  CuotasPresenter presenter;
  FiltroCuotasDialogFragment filtro;
  /**
   * Sum of every listed fee, as reported by the presenter.
   */
  BigDecimal total;
  /**
   * Sum of the fees currently picked for payment; it drives the pay button's visibility.
   */
  BigDecimal totalPagando;
  /**
   * Picked fees, passed to the payment screen; entries are removed by their adeudo ID.
   */
  ArrayList<CuotaPagando> cuotasPagando;

  /**
   * Also decides whether the adapter shows its payment switches.
   */
  boolean isPaymentEnabled = false;

  /**
   * The fee type travels in the arguments as a Parcelable, so it survives the fragment being
   * recreated.
   */
  public static Fragment newInstance(TipoCuota tipoCuota) {
    Fragment fragment = new CuotasFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable(KeysBundle.TIPO_CUOTA, tipoCuota);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered only between onStart and onStop, so total changes arrive only while the fragment
    // is started.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_cuotas;
  }

  @Override
  protected int getTitleResId() {
    return R.string.title_coutas;
  }

  @Override
  protected boolean getHasOptionsMenu() {
    return true;
  }

  @Override
  protected int getMenuResId() {
    return R.menu.cuotas;
  }

  @Override
  protected void setContent() {
    updateLanguage();
    presenter = new CuotasPresenter(getActivity(), this, subscription);
    swipeRefreshLayout.setOnRefreshListener(this);
    // Shows tower and unit IDs from the user's default access.
    lblDepartamento.setText(String.format("%s %s",
            UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
            UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID()));

    // Resets the type to the one passed at creation, so a type picked in the filter is dropped
    // when setContent runs again.
    tipoCuota = getArguments().getParcelable(KeysBundle.TIPO_CUOTA);
    totalPagando = BigDecimal.ZERO;
    cuotasPagando = new ArrayList<>();

    // The layout manager is set before onRefresh, so the list can draw as soon as the results
    // arrive.
    initRecyclerView();
    onRefresh();

    CondominioCODI condominioCODI = UserPreferences.getUsuario().getCondominioCODI();
    // Payment is offered only when the condominium has a CODI record whose status is "A".
    isPaymentEnabled = condominioCODI != null && condominioCODI.getStatus().equals("A");

    lyPagando.setVisibility(isPaymentEnabled ? View.VISIBLE : View.GONE);
    // totalPagando was just set to zero, so the button starts hidden until a fee is picked.
    btnRealizarPago.setVisibility(totalPagando.equals(BigDecimal.ZERO) ? View.GONE : View.VISIBLE);
  }

  @OnClick(R.id.btnRealizarPago)
  public void onClickRealizarPago() {
    Intent intent = new Intent(getActivity(), MetodosDePagoActivity.class);
    // The total and the picked fees go to the payment screen, and the request code brings its
    // result back here.
    intent.putExtra(Constantes.TOTAL, totalPagando);
    intent.putParcelableArrayListExtra(Constantes.PAGANDO, cuotasPagando);
    startActivityForResult(intent, RequestCode.REESTABLECER_TOTAL_PAGANDO);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every menu item is reported as handled, but only the filter item does anything.
    if (item.getItemId() == R.id.filtrar)  {
      desplegarFiltro();
    }
    return true;
  }

  @Override
  public void onRefresh() {
    // Null filters are replaced by the presenter's defaults.
    presenter.obtenerCoutas(moneda, tipoCuota, naturaleza);
  }

  @Override
  public void showRefreshLayout() {
    lyError.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    // Both changes to the refresh indicator are posted to the view's queue, so they run after
    // pending layout work.
    swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
  }

  @Override
  public void dismissRefreshLayout() {
    swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
  }

  @Override
  public void showErrorDialog(String message) {
    // Shows errors inline in the error panel rather than in a dialog.
    lblError.setText(message);
    lyError.setVisibility(View.VISIBLE);
  }

  @Override
  public void desplegarCuotas(ArrayList<Cuota> items) {
    // The empty message and the list are shown together; an empty list only shows the message.
    lyEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
    recyclerView.setAdapter(new CuotasAdapter(items, isPaymentEnabled));
    // Its switches all start off, so the selection being paid starts over; desplegarTotal shows it.
    totalPagando = BigDecimal.ZERO;
    cuotasPagando.clear();
    btnRealizarPago.setVisibility(View.GONE);
  }

  @Override
  public void desplegarTotal(BigDecimal total, Moneda moneda) {
    // Keeps the currency, so later reloads and totals use it even if the presenter chose it as the
    // default.
    this.total = total;
    this.moneda = moneda;
    lblTotal.setText(String.format("%s %s", FormatUtils.bigDecimalToString(total), moneda.getClave()));
    lblTotalPagando.setText(String.format("%s %s", FormatUtils.bigDecimalToString(totalPagando), moneda.getClave()));
  }

  @Override
  public void onClickFiltrar(Moneda moneda, TipoCuota tipoCuota, Naturaleza naturaleza) {
    this.moneda = moneda;
    this.tipoCuota = tipoCuota;
    this.naturaleza = naturaleza;
    onRefresh();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTotalChangeEvent(TotalChangeEvent event) {
    if (event.isAdd()) {
      // A pick appends the fee, so picking the same fee twice stores it twice.
      cuotasPagando.add(event.getPagando());
    } else {
      for (int i = 0; i < cuotasPagando.size(); i++) {
        if (cuotasPagando.get(i).getAdeudoID().equals(event.getPagando().getAdeudoID())) {
          // Stepping i back after a removal keeps the next entry from being skipped; every entry
          // with the same adeudo ID is removed.
          cuotasPagando.remove(i--);
        }
      }
    }

    // The event's amount is added in both branches, so the amount carried by the event sets which
    // way the total moves.
    totalPagando = totalPagando.add(event.getPagando().getMonto());
    lblTotalPagando.setText(String.format("%s %s", FormatUtils.bigDecimalToString(totalPagando), moneda.getClave()));
    // compareTo ignores scale, so a total of 0.00 also hides the button.
    btnRealizarPago.setVisibility(totalPagando.compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == RequestCode.REESTABLECER_TOTAL_PAGANDO && resultCode == Activity.RESULT_OK) {
      // After a completed payment the screen is rebuilt: the presenter is created again, the
      // selection is cleared and the fees reload.
      setContent();
    }
  }

  /**
   * Needs the fragment's view to exist and sets the static labels from the current locale.
   */
  private void updateLanguage() {
    ((TextView) getView().findViewById(R.id.vlblSinCuotas))
            .setText(LocaleUtils.getString(R.string.sin_cuotas));
    ((TextView) getView().findViewById(R.id.vlblPagando))
            .setText(LocaleUtils.getString(R.string.lbl_pagando));
    ((TextView) getView().findViewById(R.id.vlblRelizarPago))
            .setText(LocaleUtils.getString(R.string.lbl_realizar_pago));
  }

  public void desplegarFiltro() {
    // One dialog instance is created on first use and reused afterwards.
    if (filtro != null) {
      filtro.show(this);
    } else {
      filtro = new FiltroCuotasDialogFragment.Builder(this).build();
      filtro.show(this);
    }
  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    layoutManager.setAutoMeasureEnabled(true);
    recyclerView.setLayoutManager(layoutManager);
    // Nested scrolling is turned off, so an outer scrolling parent handles the list's scrolling.
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setHasFixedSize(true);
  }

}
