/*
 * Shows a list of tickets in a RecyclerView, one row per ticket, and reports row taps to a
 * listener. The constructor copies the given list and prepares a relative-time formatter.
 * onCreateViewHolder inflates a row and binds its views into a ViewHolder. onBindViewHolder then
 * fills that holder from the ticket at the position, setting both branches of every conditional
 * view so a recycled row shows no leftover state. The list does not change after construction.
 */
package mx.com.zenlezo.ui.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;

import mx.com.zenlezo.ZenlezoApp;
import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Ticket;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.LocaleUtils;

import org.apache.commons.lang3.math.NumberUtils;
import org.ocpsoft.prettytime.PrettyTime;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {

    private ArrayList<Ticket> items;
    private IClickListener<Ticket> listener;
    private PrettyTime prettyTime;

    public TicketAdapter(ArrayList<Ticket> items, IClickListener<Ticket> listener) {
        // Because the list is copied, later changes to the caller's list are not seen by
        // getItemCount or by binding.
        this.items = new ArrayList<>(items);
        this.listener = listener;
        // One formatter is reused for every row, and its locale comes from LocaleUtils.getLocal()
        // at construction.
        prettyTime = new PrettyTime();
        prettyTime.setLocale(LocaleUtils.getLocal());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_ticket, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Ticket ticket = items.get(position);
        holder.vlblAsignado.setText(LocaleUtils.getString(R.string.lbl_asignado_a));
        // The registration time appears twice: here as an absolute date in d-MMM-yyyy form, and
        // below as relative text.
        holder.lblFecha.setText(FormatUtils.milisecondsDateToString(ticket.getFechaRegistro(), "d-MMM-yyyy"));
        holder.lblTitulo.setText(ticket.getTitulo());
        holder.lblCategoria.setText(ticket.getCategoNombre());
        holder.lblNicknameResponsable.setText(ticket.getuIDResponsable());
        holder.lblNombreResponsable.setText(String.format("(%s)", ticket.getNombreResponsable()));
        // The lambda captures this position's ticket. Rebinding a recycled row replaces the
        // listener, so a tap always reports the ticket the row currently shows.
        holder.layoutContenedorItem.setOnClickListener(v -> listener.onClick(ticket));
        // PrettyTime turns the parsed date into text relative to now, such as a phrase for three
        // days ago, in the configured locale.
        holder.lblTiempoAtras.setText(prettyTime.format(FormatUtils.milisecondsStringtoDate(ticket.getFechaRegistro())));
        ((GradientDrawable) holder.iconFondo.getDrawable()).setColor(ContextCompat.getColor(ZenlezoApp.getContext(), R.color.red));
        // The reply count is drawn over the badge, whose drawable was just tinted red for every
        // ticket alike. The badge drawable must be a GradientDrawable or the cast fails. A count
        // of 0 shows as "0".
        holder.iconTexto.setText(String.valueOf(ticket.getnRespuestas()));

        // Only the exact value "S" counts as closed and gives a green lock. Anything else, such as
        // "N" or "s", gives a red open lock.
        if (ticket.getEstaCerrado().equals("S")) {
            holder.iconEstatus.setText("{fa-lock}");
            holder.iconEstatus.setTextColor(ContextCompat.getColor(ZenlezoApp.getContext(), R.color.green));
        } else {
            holder.iconEstatus.setText("{fa-unlock}");
            holder.iconEstatus.setTextColor(ContextCompat.getColor(ZenlezoApp.getContext(), R.color.red));
        }

        // INTEGER_ZERO is 0, so one or more attachments shows the attachments icon, and zero hides
        // it with GONE so it takes no space. Both branches must set visibility or a recycled row
        // would keep the previous ticket's icon.
        if (ticket.getnAttachments() > NumberUtils.INTEGER_ZERO.intValue()) {
            holder.iconAdjuntos.setVisibility(View.VISIBLE);
        } else {
            holder.iconAdjuntos.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's views so binding does not search the layout each time. The fields are
     * package-private so the binding class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lblFecha)
        TextView lblFecha;

        @BindView(R.id.lblTitulo)
        TextView lblTitulo;

        @BindView(R.id.lblNicknameResponsable)
        TextView lblNicknameResponsable;

        @BindView(R.id.lblNombreResponsable)
        TextView lblNombreResponsable;

        @BindView(R.id.lblCategoria)
        TextView lblCategoria;

        @BindView(R.id.lblTiempoAtras)
        TextView lblTiempoAtras;

        @BindView(R.id.layoutContenedorItem)
        LinearLayout layoutContenedorItem;

        @BindView(R.id.icon_texto)
        TextView iconTexto;

        @BindView(R.id.icon_fondo)
        ImageView iconFondo;

        @BindView(R.id.vlblAsignado)
        TextView vlblAsignado;

        @BindView(R.id.iconEstatus)
        IconTextView iconEstatus;

        @BindView(R.id.iconAdjuntos)
        IconTextView iconAdjuntos;

        public ViewHolder(View view) {
            super(view);
            // Fills every annotated field through TicketAdapter$ViewHolder_ViewBinding, and throws
            // if list_item_ticket lacks one of the IDs.
            ButterKnife.bind(this, view);
        }
    }
}
