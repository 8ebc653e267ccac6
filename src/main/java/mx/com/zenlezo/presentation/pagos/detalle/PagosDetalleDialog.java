/*
 * Dialog showing the parts of one payment and their summed amount. Builder stores the Pago as JSON
 * in the fragment arguments. setContent reads it back and asks PagosDetallePresenter for the
 * details. These return through desplegar, dismissProgressDialog or showErrorDialog. Those
 * callbacks switch between the progress bar, the content layout and the error layout by
 * visibility. Keeping the payment in the arguments lets a recreated dialog rebuild its model.
 */
package mx.com.zenlezo.presentation.pagos.detalle;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Pago;
import mx.com.zenlezo.domain.PagoDetalle;
import mx.com.zenlezo.presentation.base.BaseDialogFragment;
import mx.com.zenlezo.ui.adapters.PagoDetalleAdapter;
import mx.com.zenlezo.utils.FormatUtils;

public class PagosDetalleDialog extends BaseDialogFragment implements IPagosDetalleView {

    @BindView(R.id.lblTotal) TextView lblTotal;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.layoutContenedorItem) LinearLayout layoutContenedorItem;
    @BindView(R.id.lyError) LinearLayout lyError;
    @BindView(R.id.lblError) TextView lblError;
    @BindView(R.id.listView) ListView listView;

    /**
     * Payment read back from the arguments in setContent; setModel never writes it.
     */
    private Pago model;
    private static final String ARG_PAGO = "pago";
    private PagosDetallePresenter presenter;

    /**
     * Passes the payment in through setModel, which keeps it in the fragment arguments, before the
     * dialog is shown. Both show methods use the same tag.
     */
    public static class Builder {
        private Pago model;

        public Builder(Pago model) {
            this.model = model;
        }

        private PagosDetalleDialog build() {
            PagosDetalleDialog dialog = new PagosDetalleDialog();
            dialog.setModel(model);
            return dialog;
        }

        public PagosDetalleDialog show(Fragment fragment) {
            PagosDetalleDialog dialog = build();
            dialog.show(fragment.getFragmentManager(), "PagosDetalleDialog");
            return dialog;
        }

        public PagosDetalleDialog show(AppCompatActivity activity) {
            PagosDetalleDialog dialog = build();
            dialog.show(activity.getSupportFragmentManager(), "PagosDetalleDialog");
            return dialog;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_pago_detalle;
    }

    @Override
    protected void setContent() {
        presenter = new PagosDetallePresenter(getActivity(), this, subscription);
        // Needs setModel to have run first: a dialog made without the Builder has no arguments to
        // read.
        model = new Gson().fromJson(getArguments().getString(ARG_PAGO), Pago.class);
        presenter.obtenerDetalle(model);
    }

    public void setModel(Pago pago) {
        // Pago is neither Parcelable nor Serializable, so it is kept as its JSON.
        Bundle args = new Bundle();
        args.putString(ARG_PAGO, new Gson().toJson(pago));
        setArguments(args);
    }

    @Override
    public void desplegar(ArrayList<PagoDetalle> list) {
        // Starts at zero, so an empty list shows a total of zero. Amounts of 150.00 and 50.00
        // total 200.00.
        BigDecimal importe = BigDecimal.ZERO;
        for (PagoDetalle pago : list) {
            importe = importe.add(pago.getImporteCuota());
        }
        lblTotal.setText(FormatUtils.bigDecimalToString(importe));
        listView.setAdapter(new PagoDetalleAdapter(getActivity(), list));
    }

    @Override
    public void dismissProgressDialog() {
        // Only swaps progress for content; the error layout keeps whatever visibility it had.
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorDialog(String message) {
        // Hides the content that dismissProgressDialog has just shown, so on failure only the
        // error layout and message remain.
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.GONE);
        lyError.setVisibility(View.VISIBLE);
        lblError.setText(message);
    }
}
