/*
 * Shows a dashboard of balances, payment methods, payment keys, notices and regulations for one
 * department and currency. setContent builds a PortadaPresenter and asks it for departments and
 * currencies, which it sends back through desplegarDepartamentos and desplegarMonedas; onRefresh
 * then asks for balances and condominium data, which return through the other desplegar methods.
 * The stored Usuario in UserPreferences is read for defaults, guest level and condominium flags,
 * and is written when a department is picked. onRefresh reads the selected spinner items, so both
 * spinners need adapters and a selection before it runs.
 */
package mx.com.zenlezo.presentation.portada;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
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
import mx.com.zenlezo.domain.Acceso;
import mx.com.zenlezo.domain.Auris;
import mx.com.zenlezo.domain.Avisos;
import mx.com.zenlezo.domain.Constantes;
import mx.com.zenlezo.domain.Moneda;
import mx.com.zenlezo.domain.Reglamentos;
import mx.com.zenlezo.domain.Saldos;
import mx.com.zenlezo.domain.TipoCuota;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.presentation.avisos.AvisosFragment;
import mx.com.zenlezo.presentation.base.BaseFragment;
import mx.com.zenlezo.presentation.base.events.ReplaceFragmentEvent;
import mx.com.zenlezo.presentation.cuotas.CuotasFragment;
import mx.com.zenlezo.presentation.reglamentos.ReglamentosFragment;
import mx.com.zenlezo.ui.adapters.AvisosAdapter;
import mx.com.zenlezo.ui.adapters.DepartamentosAdapter;
import mx.com.zenlezo.ui.adapters.ReglamentosAdapter;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.utils.DividerItemDecoration;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.LocaleUtils;

import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for PortadaPresenter and as the pull-to-refresh listener; a swipe, a spinner
 * change or setup all end in onRefresh.
 */
public class PortadaFragment extends BaseFragment  implements IPortadaView, SwipeRefreshLayout.OnRefreshListener{
    /**
     * Created in setContent, so any callback before that would find it null.
     */
    PortadaPresenter presenter;
    /**
     * Built by desplegarDepartamentos; setDepartamento and the department listener read positions
     * from it.
     */
    DepartamentosAdapter adapterDepartamentos;
    /**
     * Built by desplegarMonedas and searched by setMoneda.
     */
    SimpleAdapter adapterMonedas;
    @BindView(R.id.spnMoneda)Spinner spnMoneda;
    @BindView(R.id.spnDepto)Spinner spnDepto;
    @BindView(R.id.lblCuoatas)TextView lblCuoatas;
    @BindView(R.id.lblGas)TextView lblGas;
    @BindView(R.id.lblLuz)TextView lblLuz;
    @BindView(R.id.lblAgua)TextView lblAgua;
    @BindView(R.id.lblTotal)TextView lblTotal;
    @BindView(R.id.lblFormasPago)TextView lblFormasPago;
    @BindView(R.id.lblClavePropietario)TextView lblClavePropietario;
    @BindView(R.id.lblReferenciaPropietario)TextView lblReferenciaPropietario;
    @BindView(R.id.lblClaveInquilino)TextView lblClaveInquilino;
    @BindView(R.id.lblReferenciaInquilino)TextView lblReferenciaInquilino;
    @BindView(R.id.lblError)TextView lblError;
    @BindView(R.id.lblGastosParticulares)TextView lblGastosParticulares;
    @BindView(R.id.swipeRefreshLayout)SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.cardFormasPago)CardView cardFormasPago;
    @BindView(R.id.cardSaldos)CardView cardSaldos;
    @BindView(R.id.cardAuris)CardView cardAuris;
    @BindView(R.id.lyGastosParticulares)RelativeLayout lyGastosParticulares;
    @BindView(R.id.lyAgua)RelativeLayout lyAgua;
    @BindView(R.id.lyLuz)RelativeLayout lyLuz;
    @BindView(R.id.lyGas)RelativeLayout lyGas;

    @BindView(R.id.recyclerView)RecyclerView recyclerView;
    @BindView(R.id.recyclerViewReglamentos)RecyclerView recyclerViewReglamentos;
    @BindView(R.id.scrollView)NestedScrollView scrollView;
    @BindView(R.id.lyCards)LinearLayout lyCards;
    @BindView(R.id.lyError)LinearLayout lyError;

    /**
     * Takes no arguments; all state comes from the presenter and UserPreferences once the view
     * exists.
     */
    public static Fragment newInstance() {
        return new PortadaFragment();
    }

    /**
     * The order matters: captions are set first, the presenter exists before it is asked for
     * spinner data, the lists have layout managers before adapters arrive, and onRefresh runs
     * last.
     */
    @Override
    protected  void setContent() {
        // Reads views through getView(), so it only works after the layout has been inflated.
        updateLanguage();
        swipeRefreshLayout.setOnRefreshListener(this);

        presenter = new PortadaPresenter(getActivity(),this,subscription);
        presenter.obtenerDeptosMoneadas();

        initRecyclerView();
        onRefresh();
    }

    /**
     * Builds the balance request from the selected spinner items: the Acceso gives tower and
     * department IDs, the Moneda gives its key. Both casts fail if a spinner holds another type,
     * and a null selection fails on the getter call.
     */
    @Override
    public void onRefresh() {
        Acceso acceso = (Acceso) spnDepto.getSelectedItem();
        Moneda  moneda = (Moneda) spnMoneda.getSelectedItem();
        presenter.obtenerSaldos(acceso.getTorreID(), acceso.getDeptoID(), moneda.getClave());
        // Runs on every refresh, so condominium data such as payment methods and Auris keys is
        // reloaded with the balances.
        presenter.actualizarCondominio();
    }

    /**
     * Hides both the cards and the error panel while loading, so an old error or old data is never
     * seen beside the spinner.
     */
    @Override
    public void showProgressDialog() {
        lyCards.setVisibility(View.GONE);
        lyError.setVisibility(View.GONE);
        // Posted to the layout's queue so the refresh indicator is set through the view's message
        // loop rather than straight from the caller.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void dismissProgressDialog() {
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
    }

    /**
     * The cards stay hidden from showProgressDialog, so only the error panel is visible after a
     * failure.
     */
    @Override
    public void showErrorDialog(String message) {
        lblError.setText(message);
        lyError.setVisibility(View.VISIBLE);
    }

    /**
     * Joins the four payment lines with single spaces; String.format writes a null part as the
     * text "null".
     */
    @Override
    public void desplegarFormasDePago() {
        lblFormasPago.setText(String.format("%s %s %s %s", UserPreferences.getUsuario().getCondominio().getAvPago1(),
                UserPreferences.getUsuario().getCondominio().getAvPago2(),
                UserPreferences.getUsuario().getCondominio().getAvPago3(),
                UserPreferences.getUsuario().getCondominio().getAvPago4()));
        // Guests never see the payment-methods card.
        if(UserPreferences.getUsuario().getUserLevel() == Constantes.USUARIO_TIPO_HUESPED) {
            cardFormasPago.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the adapter on each call, tints the spinner background white and picks the user's
     * stored default access before the listener is attached.
     */
    @Override
    public void desplegarDepartamentos(ArrayList<Acceso> accesos) {
        adapterDepartamentos = new DepartamentosAdapter(getActivity(),accesos,false);
        spnDepto.setAdapter(adapterDepartamentos);
        spnDepto.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        setDepartamento(UserPreferences.getUsuario().getAccesoPorDefecto());
        spnDepto.setOnItemSelectedListener(onItemSelectedDeptoListener);
    }

    /**
     * Mirrors desplegarDepartamentos for currencies; the stored default currency is matched by key
     * in setMoneda.
     */
    @Override
    public void desplegarMonedas(ArrayList<Moneda> monedas) {
        adapterMonedas = new SimpleAdapter<Moneda>(getActivity(), monedas,false);
        spnMoneda.setAdapter(adapterMonedas);
        spnMoneda.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        setMoneda(UserPreferences.getUsuario().getMonedaPorDefecto());
        spnMoneda.setOnItemSelectedListener(onItemSelectedMonedaListener);
    }

    /**
     * Fills each balance row, then shows the gas, power, water and particular-expense rows only
     * when the matching condominium flag equals "S" exactly (case matters here).
     */
    @Override
    public void desplegarSaldos(Saldos saldos) {

        lblCuoatas.setText(FormatUtils.bigDecimalToString(saldos.getSaldoCuotas()));
        lblGas.setText(FormatUtils.bigDecimalToString(saldos.getSaldoGas()));
        lyGas.setVisibility(UserPreferences.getCondominio().getAdminGas().equals("S")?View.VISIBLE:View.GONE);


        lblLuz.setText(FormatUtils.bigDecimalToString(saldos.getSaldoLuz()));
        lyLuz.setVisibility(UserPreferences.getCondominio().getAdminEnergia().equals("S")?View.VISIBLE:View.GONE);

        lblAgua.setText(FormatUtils.bigDecimalToString(saldos.getSaldoAgua()));
        lyAgua.setVisibility(UserPreferences.getCondominio().getAdminAgua().equals("S")?View.VISIBLE:View.GONE);

        lblGastosParticulares.setText(FormatUtils.bigDecimalToString(saldos.getSaldoGastosParticulares()));
        lyGastosParticulares.setVisibility(UserPreferences.getCondominio().getGasXDep().equals("S")?View.VISIBLE:View.GONE);

        // Sum of the four service balances; the particular-expense balance is not part of it and
        // is handled by the three branches below.
        BigDecimal total = saldos.getSaldoGas()
                .add(saldos.getSaldoAgua())
                .add(saldos.getSaldoLuz())
                .add(saldos.getSaldoCuotas());

        // compareTo returns -1, 0 or 1 and ignores scale, so 0 and 0.00 both take this branch.
        // Here the server's own total is shown instead of the local sum.
        if(saldos.getSaldoGastosParticulares().compareTo(BigDecimal.ZERO) == NumberUtils.INTEGER_ZERO.intValue()) {
            lblTotal.setText(FormatUtils.bigDecimalToString(saldos.getSaldoTotal()));

            // The default captions of updateLanguage come back after an earlier credit or debit.
            TextView vlblGastosParticulares = getView().findViewById(R.id.vlblGastosParticulares);
            vlblGastosParticulares.setText(LocaleUtils.getString(R.string.lbl_gasstos_particulares));

            TextView vlblTotal = getView().findViewById(R.id.vlblTotal);
            vlblTotal.setText(LocaleUtils.getString(R.string.lbl_total));
        } else if (saldos.getSaldoGastosParticulares().compareTo(BigDecimal.ZERO) > NumberUtils.INTEGER_ZERO.intValue()) {
            total = total.subtract(saldos.getSaldoGastosParticulares());
            lblTotal.setText(FormatUtils.bigDecimalToString(total));



            TextView vlblGastosParticulares = getView().findViewById(R.id.vlblGastosParticulares);
            vlblGastosParticulares.setText(LocaleUtils.getString(R.string.lbl_gastos_particulares_credit));

            TextView vlblTotal = getView().findViewById(R.id.vlblTotal);
            vlblTotal.setText(LocaleUtils.getString(R.string.lbl_total_credito));

        } else {
            total = total.add(saldos.getSaldoGastosParticulares());
            lblTotal.setText(FormatUtils.bigDecimalToString(total));


            TextView vlblGastosParticulares = getView().findViewById(R.id.vlblGastosParticulares);
            vlblGastosParticulares.setText(LocaleUtils.getString(R.string.lbl_gastos_particulares_debit));

            TextView vlblTotal = getView().findViewById(R.id.vlblTotal);
            vlblTotal.setText(LocaleUtils.getString(R.string.lbl_total_debito));
        }

        // Guests never see the balance card, though its fields are still filled above.
        if(UserPreferences.getUsuario().getUserLevel() == Constantes.USUARIO_TIPO_HUESPED) {
            cardSaldos.setVisibility(View.GONE);
        }


    }

    /**
     * The card is shown only when data is present, its usage flag is "S" in any case, and the user
     * is not a guest; in every other case it is hidden.
     */
    @Override
    public void desplegarAuris(Auris auris) {
        if(auris!= null && auris.getUsaAuris().equalsIgnoreCase("S")) {
            if(UserPreferences.getUsuario().getUserLevel() == Constantes.USUARIO_TIPO_HUESPED) {
                cardAuris.setVisibility(View.GONE);
            } else {
                cardAuris.setVisibility(View.VISIBLE);
                lblClavePropietario.setText(auris.getClavePropietario());
                lblReferenciaPropietario.setText(auris.getRefPropietario());
                lblClaveInquilino.setText(auris.getClaveInquilino());
                lblReferenciaInquilino.setText(auris.getRefInquilino());
            }
        } else {
            cardAuris.setVisibility(View.GONE);
        }
    }

    /**
     * The click lambda ignores which notice was tapped; every tap posts an event that swaps in the
     * full notices screen.
     */
    @Override
    public void desplegarAvisos(ArrayList<Avisos> avisosArrayList) {
        AvisosAdapter adapter = new AvisosAdapter(getActivity(), avisosArrayList, avisos -> {
            EventBus.getDefault().post(new ReplaceFragmentEvent(AvisosFragment.newInstance()));
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Every regulation tap opens the full regulations screen through the same event bus swap.
     */
    @Override
    public void desplegarReglamentos(ArrayList<Reglamentos> reglamentos) {
        ReglamentosAdapter reglamentosAdapter = new ReglamentosAdapter(getActivity(), R.layout.list_item_reglamento_portada, reglamentos, item -> {
            EventBus.getDefault().post(new ReplaceFragmentEvent(ReglamentosFragment.newInstance()));
        });
        recyclerViewReglamentos.setAdapter(reglamentosAdapter);


        // The only place the cards become visible again after showProgressDialog hid them, so they
        // appear once the regulations have arrived.
        lyCards.setVisibility(View.VISIBLE);
        // Posted so it runs after the new lists are laid out; a zero-velocity fling followed by a
        // smooth scroll to the origin returns the page to the top.
        scrollView.post(() -> {
            scrollView.fling(0);
            scrollView.smoothScrollTo(0,0);
        });
    }

    /**
     * A null TipoCuota opens the dues screen with no type filter.
     */
    @OnClick(R.id.lyCuotas)
    public void onClickCuotas(){
        EventBus.getDefault().post(new ReplaceFragmentEvent(CuotasFragment.newInstance(null)));
    }

    /**
     * Tapping the total opens the same unfiltered dues screen as the dues row.
     */
    @OnClick(R.id.lyTotal)
    public void onClickTotal(){
        EventBus.getDefault().post(new ReplaceFragmentEvent(CuotasFragment.newInstance(null)));
    }

    /**
     * Opens the dues screen filtered by the "GAS" type.
     */
    @OnClick(R.id.lyGas)
    public void onClickGas(){
        EventBus.getDefault().post(new ReplaceFragmentEvent(CuotasFragment.newInstance(new TipoCuota("GAS"))));
    }

    /**
     * Opens the dues screen filtered by the "LUZ" type.
     */
    @OnClick(R.id.lyLuz)
    public void onClickLuz(){
        EventBus.getDefault().post(new ReplaceFragmentEvent(CuotasFragment.newInstance(new TipoCuota("LUZ"))));
    }

    @Override
    protected int getLayoutResId() {
        // Layout that holds every view bound above and every caption looked up in updateLanguage.
        return R.layout.fragment_portada;
    }

    @Override
    protected int getTitleResId() {
        // Title string resource for this screen.
        return R.string.title_portada;
    }

    /**
     * Sets every caption from LocaleUtils instead of relying on the layout text; desplegarSaldos
     * later swaps the particular-expense and total captions to credit or debit wording.
     */
    private void updateLanguage() {

        TextView vlblSaldoFecha =  getView().findViewById(R.id.vlblSaldoFecha);
        vlblSaldoFecha.setText(LocaleUtils.getString(R.string.lbl_saldo_fecha));

        TextView vlblCuotas =  getView().findViewById(R.id.vlblCuotas);
        vlblCuotas.setText(LocaleUtils.getString(R.string.lbl_cuotas));

        TextView vlblGas =  getView().findViewById(R.id.vlblGas);
        vlblGas.setText(LocaleUtils.getString(R.string.lbl_consumo_gas));

        TextView vlblAgua =  getView().findViewById(R.id.vlblAgua);
        vlblAgua.setText(LocaleUtils.getString(R.string.lbl_consumo_agua));

        TextView vlblLuz =  getView().findViewById(R.id.vlblLuz);
        vlblLuz.setText(LocaleUtils.getString(R.string.lbl_consumo_energia));

        TextView vlblGastosParticulares =  getView().findViewById(R.id.vlblGastosParticulares);
        vlblGastosParticulares.setText(LocaleUtils.getString(R.string.lbl_gasstos_particulares));

        TextView vlblTotal =  getView().findViewById(R.id.vlblTotal);
        vlblTotal.setText(LocaleUtils.getString(R.string.lbl_total));

        TextView vlblFormasPago =  getView().findViewById(R.id.vlblFormasPago);
        vlblFormasPago.setText(LocaleUtils.getString(R.string.lbl_forma_pago));

        TextView vlblPropietario =  getView().findViewById(R.id.vlblPropietario);
        vlblPropietario.setText(LocaleUtils.getString(R.string.lbl_propietario));

        TextView vlblClavePropietario =  getView().findViewById(R.id.vlblClavePropietario);
        vlblClavePropietario.setText(LocaleUtils.getString(R.string.lbl_cuenta_clabe));

        TextView vlblReferenciaPropietario =  getView().findViewById(R.id.vlblReferenciaPropietario);
        vlblReferenciaPropietario.setText(LocaleUtils.getString(R.string.lbl_referencia));

        TextView vlblInquilino =  getView().findViewById(R.id.vlblInquilino);
        vlblInquilino.setText(LocaleUtils.getString(R.string.lbl_inquilino));

        // The CLABE and reference captions reuse the same strings as the owner block.
        TextView vlblClaveInquiino =  getView().findViewById(R.id.vlblClaveInquilino);
        vlblClaveInquiino.setText(LocaleUtils.getString(R.string.lbl_cuenta_clabe));

        TextView vlblReferenciaInquilino =  getView().findViewById(R.id.vlblReferenciaInquilino);
        vlblReferenciaInquilino.setText(LocaleUtils.getString(R.string.lbl_referencia));

        TextView vlblBanco =  getView().findViewById(R.id.vlblBanco);
        vlblBanco.setText(LocaleUtils.getString(R.string.lbl_banco));

        TextView vlblStp =  getView().findViewById(R.id.vlblStp);
        vlblStp.setText(LocaleUtils.getString(R.string.lbl_stp));

        TextView vlblNoticias =  getView().findViewById(R.id.vlblNoticias);
        vlblNoticias.setText(LocaleUtils.getString(R.string.lbl_mis_avisos));

        TextView vlblReglamentos =  getView().findViewById(R.id.vlblReglamentos);
        vlblReglamentos.setText(LocaleUtils.getString(R.string.lbl_reglamentos));

        TextView vlblPagoSpei =  getView().findViewById(R.id.vlblPagoSpei);
        vlblPagoSpei.setText(LocaleUtils.getString(R.string.lbl_pago_spei));
    }

    /**
     * Linear search for the first entry matching both department and tower IDs; with no match the
     * spinner keeps its current selection. Passing false selects without animation.
     */
    private void setDepartamento(Acceso acceso) {
        for (int i = 0; i < adapterDepartamentos.getCount(); i++) {
            if(adapterDepartamentos.getItem(i).getDeptoID().equals(acceso.getDeptoID()) &&
                    adapterDepartamentos.getItem(i).getTorreID().equals(acceso.getTorreID())) {
                spnDepto.setSelection(i,false);
                return;
            }
        }
    }

    /**
     * Matches by currency key only and stops at the first hit; no match leaves the selection as it
     * was.
     */
    private void setMoneda(Moneda moneda) {
        for (int i = 0; i < adapterMonedas.getCount(); i++) {
            if(((Moneda)adapterMonedas.getItem(i)).getClave().equals(moneda.getClave())) {
                spnMoneda.setSelection(i,false);
                return;
            }
        }
    }

    /**
     * Both lists get a vertical manager with dividers; nested scrolling is off so the outer
     * NestedScrollView scrolls the whole page, and auto-measure lets each list size to its
     * content.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), RecyclerView.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);


        // Same setup as the notices list, with its own manager and divider, since one manager
        // cannot serve two RecyclerViews.
        LinearLayoutManager layoutManagerReglamentos =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManagerReglamentos.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManagerReglamentos.setAutoMeasureEnabled(true);
        recyclerViewReglamentos.addItemDecoration(
                new DividerItemDecoration(getContext(), RecyclerView.VERTICAL));
        recyclerViewReglamentos.setLayoutManager(layoutManagerReglamentos);
        recyclerViewReglamentos.setNestedScrollingEnabled(false);
        recyclerViewReglamentos.setHasFixedSize(true);
    }

    /**
     * On a department pick, stores it as the user's default access unless it is the wildcard
     * entry, then refreshes with the new selection.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedDeptoListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {

            Acceso acceso = adapterDepartamentos.getItem(position);
            // the "*" entry is never stored as the default access
            if(!acceso.getDeptoID().equalsIgnoreCase("*")){
                // Reads, changes and writes back the whole Usuario so the new default survives
                // later reads of UserPreferences.
                Usuario usuario = UserPreferences.getUsuario();
                usuario.setAccesoPorDefecto(acceso);
                UserPreferences.setUsuario(usuario);
            }
            onRefresh();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * A currency pick only refreshes; unlike the department, the choice is not stored as a
     * default.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedMonedaListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            onRefresh();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

}
