/*
 * Shows a list of Cuota objects in a RecyclerView, one row per Cuota, with its dates, amounts, a
 * surcharge or discount section, its naturaleza and months, and an optional pay switch.
 * onCreateViewHolder inflates a row and binds its views once. onBindViewHolder fills them for the
 * Cuota at a position and wires the switch. Each toggle posts a TotalChangeEvent on the default
 * EventBus for whatever subscriber keeps the running total. The switched-on AdeudoIDs are held in
 * the adapter rather than in the rows, so switch state survives row recycling.
 */
package mx.com.zenlezo.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Cuota;
import mx.com.zenlezo.domain.CuotaPagando;
import mx.com.zenlezo.domain.Naturaleza;
import mx.com.zenlezo.presentation.cuotas.events.TotalChangeEvent;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.LocaleUtils;

import org.greenrobot.eventbus.EventBus;

public class CuotasAdapter extends RecyclerView.Adapter<CuotasAdapter.ViewHolder> {

    /**
     * A copy made in the constructor. Adding to or removing from the caller's list later does not
     * change the rows, but the Cuota objects themselves are shared.
     */
    private List<Cuota> items;
    /**
     * When false, the pay caption and the switch are GONE on every row. The flag is read on each
     * bind, so a change only shows on rows bound afterwards.
     */
    boolean isPaymentEnabled;
    /** AdeudoIDs whose switch is on, so a recycled row shows its own cuota's switch. */
    private Set<String> pagando = new HashSet<>();

    public CuotasAdapter(List<Cuota> items, boolean isPaymentEnabled) {
        this.items = new ArrayList<>(items);
        this.isPaymentEnabled = isPaymentEnabled;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout's params resolve against it.
        View view = inflater.inflate(R.layout.list_item_cuota, viewGroup, false);

        return new ViewHolder(view);

    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // i must lie between 0 and getItemCount() - 1, or items.get throws.
        final Cuota item = items.get(i);

        // Captions are set on every bind from LocaleUtils rather than left to the layout, so each
        // row shows the strings LocaleUtils returns at bind time.
        viewHolder.vlblImporte.setText(LocaleUtils.getString(R.string.lbl_importe_original));
        viewHolder.vlblRecargo.setText(LocaleUtils.getString(R.string.lbl_recargo));
        viewHolder.vlblDescuento.setText(LocaleUtils.getString(R.string.lbl_descuento));
        viewHolder.vlblAbono.setText(LocaleUtils.getString(R.string.lbl_abono));
        viewHolder.vlblSaldo.setText(LocaleUtils.getString(R.string.lbl_saldo_fecha));
        viewHolder.vlblFechaLimitePago.setText(LocaleUtils.getString(R.string.lbl_fecha_limite_pago));
        viewHolder.vlblPagar.setText(LocaleUtils.getString(R.string.lbl_pagar));

        viewHolder.lblSaldo.setText(FormatUtils.bigDecimalToString(item.getSaldo()));
        // Both dates use the pattern d-MMM-yyyy: day without padding, abbreviated month name,
        // four-digit year.
        viewHolder.lblFecha.setText(FormatUtils.milisecondsDateToString(item.getfAdeudo(), "d-MMM-yyyy"));
        viewHolder.lblConcepto.setText(item.getConCobro());
        viewHolder.lblImporte.setText(FormatUtils.bigDecimalToString(item.getImporte()));
        viewHolder.lblFechaLimitePago.setText(FormatUtils.milisecondsDateToString(item.getfLP(), "d-MMM-yyyy"));
        viewHolder.lblAbono.setText(FormatUtils.bigDecimalToString(item.getImportePagado()));
        viewHolder.lblNaturaleza.setText(item.getNaturaleza());

        // The caption and the switch are toggled together, so the row never shows one without the
        // other.
        viewHolder.vlblPagar.setVisibility(isPaymentEnabled ? View.VISIBLE : View.GONE);
        viewHolder.swPagar.setVisibility(isPaymentEnabled ? View.VISIBLE : View.GONE);

        // Checking posts the saldo as a positive amount with true. Unchecking posts the same saldo
        // negated with false, so a receiver that sums amounts returns to where it was: saldo
        // 250.00 gives +250.00, then -250.00.
        // The old row's listener is removed before the switch takes this cuota's state, so that
        // state change posts nothing.
        viewHolder.swPagar.setOnCheckedChangeListener(null);
        viewHolder.swPagar.setChecked(pagando.contains(item.getAdeudoID()));
        viewHolder.swPagar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Membership is by AdeudoID. Two Cuotas sharing an AdeudoID would share one switch
                // state.
                pagando.add(item.getAdeudoID());
                EventBus.getDefault().post(new TotalChangeEvent(new CuotaPagando(item.getAdeudoID(), item.getDescuento(), item.getSaldo()), true));
            } else {
                pagando.remove(item.getAdeudoID());
                EventBus.getDefault().post(new TotalChangeEvent(new CuotaPagando(item.getAdeudoID(), item.getDescuento(), item.getSaldo().multiply(new BigDecimal(-1))), false));
            }
        });

        // A negative discount is shown as a surcharge
        if (item.getDescuento().compareTo(BigDecimal.ZERO) == -1) {
            viewHolder.lyRecargo.setVisibility(View.VISIBLE);
            viewHolder.lyDescuento.setVisibility(View.GONE);
            // Worked example: a descuento of -35.50 shows the recargo section with 35.50 and hides
            // the discount. A descuento of exactly zero is not negative, so it shows the discount
            // section with 0.
            viewHolder.lblRecargo.setText(FormatUtils.bigDecimalToString(item.getDescuento().multiply(new BigDecimal(-1))));
        } else {
            viewHolder.lyRecargo.setVisibility(View.GONE);
            viewHolder.lyDescuento.setVisibility(View.VISIBLE);
            viewHolder.lblDescuento.setText(FormatUtils.bigDecimalToString(item.getDescuento()));
        }

        // Only an fLP earlier than the moment of binding turns red. An equal or later one keeps
        // the plain colour.
        Date currentDate = Calendar.getInstance().getTime();
        Date dueDate = FormatUtils.milisecondsStringtoDate(item.getfLP());
        if (dueDate.compareTo(currentDate) == -1) {
            viewHolder.lblFechaLimitePago.setTextColor(Color.RED);
        } else {
            // A recycled row may still be red, so it takes back the plain colour the amounts use.
            viewHolder.lblFechaLimitePago.setTextColor(viewHolder.lblImporte.getTextColors());
        }

        // Shows the nMeses of the Naturaleza that obtenerNaturaleza returns for this item's
        // naturaleza text, as a plain whole number.
        viewHolder.lblMeses.setText(String.format("%d", Naturaleza.obtenerNaturaleza(item.getNaturaleza()).getnMeses()));
    }

    @Override
    public int getItemCount() {
        // The count only changes if items changes, and items is assigned only in the constructor.
        return items.size();
    }

    /**
     * Holds the view references of one row so that binding does not search the view tree each
     * time. ButterKnife.bind fills the annotated fields from the row view and throws if any id is
     * missing.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon) IconTextView icon;
        @BindView(R.id.lblFecha) TextView lblFecha;
        @BindView(R.id.lblFechaLimitePago) TextView lblFechaLimitePago;
        @BindView(R.id.lblConcepto) TextView lblConcepto;
        @BindView(R.id.lblImporte) TextView lblImporte;
        @BindView(R.id.lblMeses) TextView lblMeses;
        @BindView(R.id.lblSaldo) TextView lblSaldo;
        @BindView(R.id.lblRecargo) TextView lblRecargo;
        @BindView(R.id.lblDescuento) TextView lblDescuento;
        @BindView(R.id.lblAbono) TextView lblAbono;
        @BindView(R.id.lyRecargo) RelativeLayout lyRecargo;
        @BindView(R.id.lyDescuento) RelativeLayout lyDescuento;
        @BindView(R.id.lblNaturaleza) TextView lblNaturaleza;

        @BindView(R.id.vlblImporte) TextView vlblImporte;
        @BindView(R.id.vlblRecargo) TextView vlblRecargo;
        @BindView(R.id.vlblDescuento) TextView vlblDescuento;
        @BindView(R.id.vlblAbono) TextView vlblAbono;
        @BindView(R.id.vlblSaldo) TextView vlblSaldo;
        @BindView(R.id.vlblFechaLimitePago) TextView vlblFechaLimitePago;

        @BindView(R.id.swPagar) Switch swPagar;
        @BindView(R.id.vlblPagar) TextView vlblPagar;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
