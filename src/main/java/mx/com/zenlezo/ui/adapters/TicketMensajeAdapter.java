/*
 * Renders a ticket's messages as chat bubbles in an adapter-backed list, one row per message.
 * getView reuses a row when one is passed in and builds HTML from the message text plus one link
 * per attachment. It then places the bubble on the left or right, with a matching author icon and
 * name, according to the message's alignment. The ViewHolder stored as the row's tag carries the
 * bound views between calls. Every alignment-dependent property is set in both branches, so reused
 * rows carry no stale state.
 */
package mx.com.zenlezo.ui.adapters;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.TicketAttachment;
import mx.com.zenlezo.domain.TicketMensaje;

import org.apache.commons.lang3.math.NumberUtils;

public class TicketMensajeAdapter extends ArrayAdapter<TicketMensaje> {

    /**
     * Supplies the layout inflater and resources used when building rows.
     */
    private final Activity context;
    private ArrayList<TicketMensaje> lista;

    public TicketMensajeAdapter(Activity context, ArrayList<TicketMensaje> lista) {
        super(context, R.layout.list_item_mensaje, lista);
        this.context = context;
        // getView reads the same list ArrayAdapter counts, so a message added through the adapter
        // or the caller's list gets its row.
        this.lista = lista;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a row built earlier, and its tag already holds its ViewHolder.
        View rowView = convertView;
        final TicketMensaje mensaje = lista.get(position);
        ViewHolder viewHolder;

        if (rowView == null) {
            // The row is inflated against parent without attaching it, so the list adds it itself.
            // Storing the holder as the tag saves repeating the view lookups on reuse.
            rowView = context.getLayoutInflater().inflate(R.layout.list_item_mensaje, parent, false);
            viewHolder = new ViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // The description starts the markup, and any attachment links are appended after it.
        StringBuilder mensajeHTML = new StringBuilder();
        mensajeHTML.append(mensaje.getDescripcion());

        // Each attachment adds a link with blank lines around it. The URL and file name are
        // HTML-escaped. For example, a&b.pdf becomes a&amp;b.pdf and still displays as a&b.pdf. A
        // null value shows as "null".
        if (mensaje.getAttachments().size() > NumberUtils.INTEGER_ZERO.intValue()) {
            for (TicketAttachment attachment : mensaje.getAttachments()) {
                mensajeHTML.append(String.format("<br/><br/><a href='%s' style=\"color: #cc0000\">%s</a><br/><br/>",
                        TextUtils.htmlEncode(String.valueOf(attachment.getuRL2Download())),
                        TextUtils.htmlEncode(String.valueOf(attachment.getFileName()))));
            }
        }

        // For example, the text Hola with one attachment x.pdf renders as Hola, a gap, the link
        // x.pdf, then a gap. The next two lines make links respond to taps and set their color.
        viewHolder.comment.setText(Html.fromHtml(mensajeHTML.toString()));
        viewHolder.comment.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.comment.setLinkTextColor(ResourcesCompat.getColor(context.getResources(), R.color.blue, null));

        // This cast requires the wrapper's parent in list_item_mensaje to be a RelativeLayout. The
        // same params object is edited and then reassigned so the change takes effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.wrapper.getLayoutParams();

        // Only the exact string "LEFT" puts the message on the left with the yellow bubble. Any
        // other value, including "left" or "RIGHT", takes the green right-hand branch.
        if (mensaje.getAlineacion().equals("LEFT")) {
            viewHolder.bubble.setBackgroundResource(R.drawable.bubble_yellow);
            // Recycled rows may still carry the opposite alignment
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            viewHolder.wrapper.setLayoutParams(layoutParams);
            viewHolder.lyIconoIzquierda.setVisibility(View.VISIBLE);
            viewHolder.lyIconoDerecha.setVisibility(View.GONE);
            viewHolder.lblNombreIzquierda.setText(mensaje.getNombreAutor());
        } else {
            viewHolder.bubble.setBackgroundResource(R.drawable.bubble_green);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            viewHolder.wrapper.setLayoutParams(layoutParams);
            viewHolder.lyIconoIzquierda.setVisibility(View.GONE);
            viewHolder.lyIconoDerecha.setVisibility(View.VISIBLE);
            viewHolder.lblNombreDerecha.setText(mensaje.getNombreAutor());
        }
        return rowView;
    }

    /**
     * A plain holder rather than a RecyclerView one. Its fields are package-private so the binding
     * class can set them.
     */
    static class ViewHolder {
        @BindView(R.id.wrapper)
        LinearLayout wrapper;

        @BindView(R.id.bubble)
        LinearLayout bubble;

        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.lyIconoDerecha)
        LinearLayout lyIconoDerecha;

        @BindView(R.id.lblNombreDerecha)
        TextView lblNombreDerecha;

        @BindView(R.id.lblDepartamentoDerecha)
        TextView lblDepartamentoDerecha;

        @BindView(R.id.lyIconoIzquierda)
        LinearLayout lyIconoIzquierda;

        @BindView(R.id.lblNombreIzquierda)
        TextView lblNombreIzquierda;

        @BindView(R.id.lblDepartamentoIzquierda)
        TextView lblDepartamentoIzquierda;

        public ViewHolder(View view) {
            // Assigns every annotated field through TicketMensajeAdapter$ViewHolder_ViewBinding,
            // and throws if list_item_mensaje lacks one of the IDs.
            ButterKnife.bind(this, view);
        }
    }
}
