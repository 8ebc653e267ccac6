/*
 * Lists parcels for the concierge view, one card per parcel. Each card shows the receipt date, the
 * recipient, the parcel type, tower and unit, and a status text. Status comes from the delivered
 * and cancelled dates via getEstatus, and it drives both the header colour and the icon colour.
 * Only pending parcels, with neither date set, react to a card tap and show the actions button.
 * That button opens a pop-up menu whose deliver, cancel and notify entries go to the
 * PaqueteListener.
 */
package mx.com.zenlezo.ui.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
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

public class PaqueteConciergeAdapter extends RecyclerView.Adapter<PaqueteConciergeAdapter.ViewHolder> {

    protected Activity context;
    private List<Paquete> items;
    private PaqueteConciergeAdapter.PaqueteListener listener;

    /**
     * Callbacks for a card tap and for the three pop-up menu actions; each receives the parcel of
     * the row acted on.
     */
    public interface PaqueteListener {
        void onClickDetalle(Paquete item);
        void onClickEntregar(Paquete item);
        void onClickCancelar(Paquete item);
        void onClickNotificar(Paquete item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        CardView container;
        @BindView(R.id.lblFecha)
        TextView lblFecha;
        @BindView(R.id.lblDestinatario)
        TextView lblDestinatario;
        @BindView(R.id.lblTipo)
        TextView lblTipo;
        @BindView(R.id.lblTorreDepto)
        TextView lblTorreDepto;
        @BindView(R.id.lblEstatus)
        TextView lblEstatus;
        @BindView(R.id.acciones)
        LinearLayout acciones;
        @BindView(R.id.header)
        LinearLayout header;
        @BindView(R.id.icon)
        IconTextView icon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public PaqueteConciergeAdapter(Activity context, List<Paquete> items, PaqueteConciergeAdapter.PaqueteListener listener) {
        this.context = context;
        this.listener = listener;
        // Copied so later changes to the caller's list are not seen without a notify call.
        this.items = new ArrayList<>(items);
    }

    @Override
    public PaqueteConciergeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_paquete_concierge, parent, false);
        return new PaqueteConciergeAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PaqueteConciergeAdapter.ViewHolder holder, int position) {
        final Paquete item = this.items.get(position);
        holder.lblFecha.setText(FormatUtils.milisecondsDateToString(item.getfRecibido(), "d-MMM-yyyy"));
        // The recipient name is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        holder.lblDestinatario.setText(Html.fromHtml(item.getNombrePara()));
        holder.lblTipo.setText(item.getNombreTipoPak());
        // Example: tower A and unit 101 give "A - 101".
        holder.lblTorreDepto.setText(item.getTorreID() + " - " + item.getDeptoID());
        holder.lblEstatus.setText(getEstatus(item));

        holder.itemView.setTag(item);

        //region Listeners
        holder.container.setOnClickListener(view -> {
            if (this.mostrarAcciones(item)){
                listener.onClickDetalle(item);
            }
        });

        // Passes the tapped view so the pop-up is anchored to this card's actions button.
        holder.acciones.setOnClickListener(view -> {
            this.showPopUp(view, item);
        });
        //endregion

        holder.acciones.setVisibility(this.mostrarAcciones(item) ? View.VISIBLE : View.GONE);

        // Header and icon colours depend on whether the status text contains "Entregado", which
        // only the delivered branch of getEstatus produces. Renaming that prefix would silently
        // switch every delivered card to the pending colours. getEstatus is recomputed for each of
        // these checks.
        holder.header.setBackgroundColor(getEstatus(item).contains("Entregado") ?
                ContextCompat.getColor(this.context, R.color.green) :
                    ContextCompat.getColor(this.context, R.color.light_blue_500)
        );

        holder.icon.setTextColor(getEstatus(item).contains("Entregado") ?
                ContextCompat.getColor(this.context, R.color.white) :
                ContextCompat.getColor(this.context, R.color.green_500)
        );

    }

    /**
     * True only when both the cancelled and the delivered dates are null, meaning the parcel is
     * still pending.
     */
    private boolean mostrarAcciones(Paquete item) {
        return item.getfCancelado() == null && item.getfEntregado() == null ? true : false;
    }

    /**
     * Builds a new pop-up on every tap from the paquetes_concierge_popup menu and sends the chosen
     * entry to the listener, along with the parcel captured for this card.
     */
    private void showPopUp(View v, final Paquete item){
        PopupMenu popup = new PopupMenu(context, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.paquetes_concierge_popup, popup.getMenu());
        popup.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.entregar:
                    this.listener.onClickEntregar(item);
                    break;
                case R.id.cancelar:
                    this.listener.onClickCancelar(item);
                    break;
                case R.id.notificar:
                    this.listener.onClickNotificar(item);
                    break;
            }
            // Returns true for every item, including ids outside the three cases, so the click
            // counts as handled either way.
            return true;
        });
        popup.show();
    }

    /**
     * The delivered date is checked first, so a parcel that has both dates shows as delivered.
     * Only when neither date is set does it report pending delivery.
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
