package mx.com.zenlezo.presentation.controlAcceso.reportes;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Calendar;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.ReportePase;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.controlAcceso.reportes.filtro.FiltroReportesDialogFragment;
import mx.com.zenlezo.ui.adapters.ReportePasesAdapter;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.LocaleUtils;

import org.apache.commons.lang3.math.NumberUtils;

public class ReportesActivity extends BaseActivity implements IReportesView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.lyEmpty) LinearLayout lyEmpty;

    private ReportesPresenter presenter;
    /**
     * Current filter; onRefresh reads all four, so setContent must assign them before its first
     * onRefresh call.
     */
    private Torre torre;
    private Depto depto;
    private String fechaInicio;
    private String fechaFinal;

    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reportes;
    }

    @Override
    protected void setContent() {
        swipeRefreshLayout.setOnRefreshListener(this);
        presenter = new ReportesPresenter(this, this, subscription);
        torre = Torre.todos();
        depto = Depto.todos();
        fechaInicio = getFechaInicio();
        fechaFinal = getFechaFinal();
        initRecyclerView();
        // This is the same request a pull triggers, so the first load also shows the refresh
        // spinner.
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reportes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filtrar) {
            desplegarFiltro();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        presenter.obtenerReporteMovimientos(
                torre.getTorreID().equals(LocaleUtils.getString(R.string.lbl_todos)) ? "*" : torre.getTorreID(),
                depto.getDeptoID().equals(LocaleUtils.getString(R.string.lbl_todos)) ? "*" : depto.getDeptoID(),
                fechaInicio, fechaFinal);
    }

    @Override
    public void showProgressDialog() {
        // Posted so the spinner change runs from the view's message queue on the UI thread rather
        // than right away.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void dismissProgressDialog() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void desplegarReporte(ArrayList<ReportePase> reporte) {
        // The empty-state layout shows only for an empty list; a fresh adapter replaces the old
        // one on every load.
        lyEmpty.setVisibility(reporte.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(new ReportePasesAdapter(this, reporte));
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
    }

    private void desplegarFiltro() {
        // The dialog opens with the current filter; on accept the lambda, whose parameters shadow
        // the fields, stores the chosen values and reloads.
        new FiltroReportesDialogFragment.Builder(torre, depto, fechaInicio, fechaFinal, (torre, depto, fechaInicio, fechaFinal) -> {
            this.torre = torre;
            this.depto = depto;
            this.fechaInicio = fechaInicio;
            this.fechaFinal = fechaFinal;

            onRefresh();
        }).show(this);
    }

    /**
     * First day of the current month, e.g. day 15 becomes day 01 of the same month and year,
     * formatted as dd/MM/yyyy.
     */
    private String getFechaInicio() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, NumberUtils.INTEGER_ONE);
        return FormatUtils.calendarToString(calendar, "dd/MM/yyyy");
    }

    /**
     * Last day of the current month: from day 15 of a 30-day month, add a month, set day 1 of that
     * next month, then step back one day to reach day 30.
     */
    private String getFechaFinal() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, NumberUtils.INTEGER_ONE);
        calendar.set(Calendar.DAY_OF_MONTH, NumberUtils.INTEGER_ONE);
        calendar.add(Calendar.DAY_OF_MONTH, -NumberUtils.INTEGER_ONE);
        return FormatUtils.calendarToString(calendar, "dd/MM/yyyy");
    }
}
