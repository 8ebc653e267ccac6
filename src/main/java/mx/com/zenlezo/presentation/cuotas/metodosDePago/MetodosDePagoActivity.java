/*
 * Reads the total and the fee list from its Intent and shows the total. A CoDi tap asks the
 * presenter for a QR, and the presenter calls back desplegarDetallePago. That method forwards the
 * payment data, the QR file and the expiry text to the detail screen and waits for its result.
 */
package mx.com.zenlezo.presentation.cuotas.metodosDePago;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.net.dto.CuotasPagoInputDto;
import mx.com.zenlezo.domain.Constantes;
import mx.com.zenlezo.domain.CuotaPagando;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.base.RequestCode;
import mx.com.zenlezo.presentation.cuotas.detallePago.DetallePagoActivity;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.LocaleUtils;

/**
 * Payment-method screen, opened for result by CuotasFragment with the total and the fees being
 * paid. CoDi is the only method: it gets a QR and shows it in DetallePagoActivity. When that
 * screen is accepted this one returns RESULT_OK so the fees reload.
 */
public class MetodosDePagoActivity extends BaseActivity implements IMetodosDePagoView {

    @BindView(R.id.lblTotal)
    TextView lblTotal;

    /**
     * Created in setContent with this activity as both context and view, and shares the
     * subscription field inherited from BaseActivity.
     */
    MetodosDePagoPresenter presenter;

    /**
     * Both are read once from the Intent in setContent and passed unchanged to the presenter on
     * each CoDi tap.
     */
    BigDecimal total;
    ArrayList<CuotaPagando> cuotasPagando;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_metodos_pago;
    }

    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_metodos_pago;
    }

    @Override
    protected void setContent() {
        // The presenter has to exist before a click can reach onClickCodi.
        presenter = new MetodosDePagoPresenter(this, this, subscription);
        updateLanguage();

        // getSerializableExtra returns Object, hence the cast. If the caller put something other
        // than a BigDecimal under TOTAL, this line throws ClassCastException.
        total = (BigDecimal) getIntent().getSerializableExtra(Constantes.TOTAL);
        cuotasPagando = getIntent().getParcelableArrayListExtra(Constantes.PAGANDO);
        lblTotal.setText(FormatUtils.bigDecimalToString(total));
    }

    @OnClick(R.id.btnCodi)
    public void onClickCodi() {
        presenter.pagarCodi(cuotasPagando, total);
    }

    @Override
    public void desplegarDetallePago(CuotasPagoInputDto inputPago, File archivoQR, String fechaExpiracion) {
        Intent intent = new Intent(this, DetallePagoActivity.class);
        intent.putExtra(Constantes.INPUT_PARAMS_PAGO, inputPago);
        intent.putExtra(Constantes.INPUT_PARAMS_FILE, archivoQR);
        intent.putExtra(Constantes.INPUT_PARAMS_FECHA, fechaExpiracion);
        // onActivityResult checks for this same request code, so the two must stay equal or the
        // accepted result is ignored.
        startActivityForResult(intent, RequestCode.REESTABLECER_TOTAL_PAGANDO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepting the payment detail closes this screen too, so CuotasFragment reloads.
        if (requestCode == RequestCode.REESTABLECER_TOTAL_PAGANDO && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Replaces the layout's texts for the total caption and the CoDi button with the strings
     * LocaleUtils returns.
     */
    private void updateLanguage() {
        ((TextView) findViewById(R.id.vlblTotal)).setText(LocaleUtils.getString(R.string.lbl_total));
        ((TextView) findViewById(R.id.btnCodi)).setText(LocaleUtils.getString(R.string.lbl_codi));
    }
}
