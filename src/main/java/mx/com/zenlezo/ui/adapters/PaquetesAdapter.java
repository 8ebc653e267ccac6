/*
 * Shows a list of parcels, one row each with receipt date, recipient, type and status. The status
 * text and both colours come from the delivered and cancelled dates. The only interaction is the
 * share icon, which passes the row's parcel to IClickPaquete.
 */
package mx.com.zenlezo.ui.adapters;

import android.app.Activity;
import android.text.Html;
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
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.LocaleUtils;

public class PaquetesAdapter extends RecyclerView.Adapter<PaquetesAdapter.ViewHolder> {

    protected Activity context;
    private List<Paquete> items;
    /**
     * Called from the share icon handler with no null check.
     */
    private IClickPaquete listener;

    public interface IClickPaquete {
        void onClickCompartirPase(Paquete item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lblFecha)
        TextView lblFecha;
        @BindView(R.id.lblDestinatario)
        TextView lblDestinatario;
        @BindView(R.id.lblTipo)
        TextView lblTipo;
        @BindView(R.id.lblEstatus)
        TextView lblEstatus;
        @BindView(R.id.vlblEstatus)
        TextView vlblEstatus;
        @BindView(R.id.vlblDestinatario)
        TextView vlblDestinatario;
        @BindView(R.id.header)
        LinearLayout header;
        @BindView(R.id.icon)
        IconTextView icon;
        @BindView(R.id.iconCompartir)
        IconTextView iconCompartir;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public PaquetesAdapter(Activity context, List<Paquete> items, PaquetesAdapter.IClickPaquete listener) {
        this.context = context;
        this.listener = listener;
        // Private copy of the caller's list; this adapter has no method that changes it
        // afterwards.
        this.items = new ArrayList<>(items);
    }

    @Override
    public PaquetesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_paquete, parent, false);
        return new PaquetesAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PaquetesAdapter.ViewHolder holder, int position) {
        final Paquete item = this.items.get(position);
        holder.lblFecha.setText(FormatUtils.milisecondsDateToString(item.getfRecibido(), "d-MMM-yyyy"));
        // The recipient name is parsed as HTML, so markup in it is rendered.
        holder.lblDestinatario.setText(Html.fromHtml(item.getNombrePara()));
        holder.lblTipo.setText(item.getNombreTipoPak());
        holder.lblEstatus.setText(getEstatus(item));

        // The caption labels are set in code from LocaleUtils on every bind, replacing whatever
        // text the layout gives them.
        holder.vlblEstatus.setText(LocaleUtils.getString(R.string.lbl_estatus));
        holder.vlblDestinatario.setText(LocaleUtils.getString(R.string.lbl_para));

        // Delivered parcels get a green header and a white icon; all others get light blue and
        // green_500. Delivered is detected by the "Entregado" prefix that getEstatus returns only
        // when the delivered date is set.
        holder.header.setBackgroundColor(getEstatus(item).contains("Entregado") ?
                ContextCompat.getColor(this.context, R.color.green) :
                ContextCompat.getColor(this.context, R.color.light_blue_500)
        );

        holder.icon.setTextColor(getEstatus(item).contains("Entregado") ?
                ContextCompat.getColor(this.context, R.color.white) :
                ContextCompat.getColor(this.context, R.color.green_500)
        );

        holder.itemView.setTag(item);

        //region Listeners
        holder.iconCompartir.setOnClickListener(view -> {
            // The listener is replaced on each bind so a recycled row shares its current parcel,
            // not a previous one.
            this.listener.onClickCompartirPase(item);
        });
        //endregion
    }

    /**
     * The delivered date wins over the cancelled date. With neither set, the row shows the
     * pending-delivery text.
     */
    private String getEstatus(Paquete item){
        if (item.getfEntregado() != null){
            return "Entregado: " + FormatUtils.milisecondsDateToString(item.getfEntregado(), "d-MMM-yyyy");
        } else if (item.getfCancelado() != null){
            return "Cancelado: " + FormatUtils.milisecondsDateToString(item.getfCancelado(), "d-MMM-yyyy");
        } else{
            return "Pendiente de entrega";
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

}
