/*
 * Shows a list of payments in a RecyclerView, one row per payment. Each row shows the receipt
 * date, the amount with its currency, the payment method and reference, a status text and a status
 * icon. Rows are appended through add, which skips any payment whose PagoID is already present.
 * Taps on the detail, PDF and XML areas of a row are passed to the PagosAdapterClickListener with
 * that row's payment.
 */
package mx.com.zenlezo.ui.adapters;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Pago;
import mx.com.zenlezo.utils.FormatUtils;

import org.apache.commons.lang3.math.NumberUtils;

public class PagosAdapter extends RecyclerView.Adapter<PagosAdapter.ViewHolder> {

    /**
     * Used only to resolve colour resources while binding rows.
     */
    protected Activity context;
    /**
     * The adapter's own copy; add appends to this list and then reports the new position to the
     * RecyclerView.
     */
    private List<Pago> items;
    /**
     * Called from the three row click handlers; it is never null-checked before use.
     */
    PagosAdapterClickListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lblFecha)
        TextView lblFecha;
        @BindView(R.id.lblImporte)
        TextView lblImporte;
        @BindView(R.id.lblClaveFormaPago)
        TextView lblClaveFormaPago;
        @BindView(R.id.lblReferenciaFormaPago)
        TextView lblReferenciaFormaPago;
        @BindView(R.id.lblEstatus)
        TextView lblEstatus;
        @BindView(R.id.icon)
        IconTextView icon;
        @BindView(R.id.lyDetalle)
        LinearLayout lyDetalle;
        @BindView(R.id.lyPdf)
        LinearLayout lyPdf;
        @BindView(R.id.lyXml)
        LinearLayout lyXml;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public PagosAdapter(Activity context, List<Pago> items, PagosAdapterClickListener listener) {
        this.context = context;
        // The copy means later changes to the caller's list do not alter what the adapter shows
        // without a notify call.
        this.items = new ArrayList<>(items);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pago, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Pago item = this.items.get(position);
        holder.lblFecha.setText(FormatUtils.milisecondsDateToString(item.getFRecibido(), "d-MMM-yyyy"));
        holder.lblImporte.setText(FormatUtils.bigDecimalToString(item.getImporte()) + " " + item.getMoneda());

        // When there is no reference, the payment method moves into the reference label and the
        // key label is blanked. Both labels are set in both branches because recycled holders keep
        // their previous text.
        if (item.getReferencia() == null || item.getReferencia().isEmpty()){
            holder.lblClaveFormaPago.setText("");
            holder.lblReferenciaFormaPago.setText(item.getFormaPago());
        }else{
            holder.lblClaveFormaPago.setText(item.getFormaPago());
            holder.lblReferenciaFormaPago.setText(item.getReferencia());
        }

        // Raw status code, kept only for statuses other than REC and REG; both of those branches
        // overwrite it with a sentence.
        holder.lblEstatus.setText(item.getStatus());

        if (item.getStatus().equals("REC")) {
            holder.lblEstatus.setText("Pago por conciliar");
            holder.lblEstatus.setTextColor(ContextCompat.getColor(this.context, R.color.PagoRojo));
            holder.icon.setText("{fa-exclamation-triangle}");
            holder.icon.setTextColor(ContextCompat.getColor(this.context, R.color.yellow2));
        } else if (item.getStatus().equals("REG")) {
            // The REG text uses the registration date (getFRegistrado), while the row's date label
            // uses the receipt date.
            holder.lblEstatus.setText(String.format("Pago conciliado el día %s",FormatUtils.milisecondsDateToString(item.getFRegistrado(),"d-MMM-yyyy")));
            holder.lblEstatus.setTextColor(ContextCompat.getColor(this.context, R.color.black));
            holder.icon.setText("{fa-flag-checkered}");
            holder.icon.setTextColor(ContextCompat.getColor(this.context, R.color.green));
        } else {
            // Any other status gets the layout's plain icon and colours back.
            holder.lblEstatus.setTextColor(ContextCompat.getColor(this.context, R.color.black));
            // Resetting the icon and colour matters because a recycled holder may still show the
            // warning or checkered-flag look from an earlier payment.
            holder.icon.setText("{fa-circle}");
            holder.icon.setTextColor(ContextCompat.getColor(this.context, R.color.gray));
        }

        // The XML area is visible only for the exact value "S"; any other value hides it. Both
        // branches run so a recycled row never keeps the wrong visibility.
        if (item.getTieneCFDI().equals("S")){
            holder.lyXml.setVisibility(View.VISIBLE);
        }else{
            holder.lyXml.setVisibility(View.GONE);
        }

        // Tags the row view with its payment so code holding only the view can get back to the
        // item.
        holder.itemView.setTag(item);

        //region Listeners
        holder.lyDetalle.setOnClickListener(view -> {
            // Listeners are replaced on every bind so each one captures the payment now in this
            // position, not the one the holder showed before.
            this.listener.onClickDetalle(item);
        });

        holder.lyPdf.setOnClickListener(view -> {
            this.listener.onClickRecibo(item);
        });

        holder.lyXml.setOnClickListener(view -> {
            this.listener.onClickXml(item);
        });
        //endregion

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Appends one payment unless its PagoID is already in the list, then notifies only the new
     * last position so the list does not fully redraw.
     */
    public void add(Pago item) {
        if (this.esRegistroDuplicado(item)) {
            return;
        }

        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Each element goes through the single-item add. A PagoID repeated inside the incoming list is
     * therefore also dropped after its first copy, and every inserted item sends its own insert
     * notice.
     */
    public void add(List<Pago> items) {
        for (Pago item : items) {
            add(item);
        }
    }

    /**
     * True when any payment already held has the same PagoID, compared with equals. On API 24 (N)
     * and later it counts matches with a stream, since java.util.stream is only available from
     * that level. On older devices a loop returns at the first match. Both paths give the same
     * answer.
     */
    private boolean esRegistroDuplicado(Pago pago) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            long count = items.stream().filter(c -> c.getPagoID().equals(pago.getPagoID()))
                    .count();

            // INTEGER_ZERO is 0, so this is simply count > 0.
            return count > NumberUtils.INTEGER_ZERO.intValue() ? true : false;

        } else {

            for (Pago lstPago : items) {
                if (pago.getPagoID().equals(lstPago.getPagoID())) {
                    return true;
                }
            }

            return false;
        }
    }

}
