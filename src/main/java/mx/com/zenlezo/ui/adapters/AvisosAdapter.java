/*
 * Shows notices as rows with date, author, title and class, plus a colored letter badge chosen
 * from the class name. An attachment icon appears when the notice has files, and the date gets a
 * blue highlight when the notice falls in the current week. The list is copied on construction and
 * can then grow through add, which skips any notice whose ID is already present and notifies each
 * inserted position. Every row's click goes to the adapter itself, which reads the notice stored
 * as the row's tag during binding and forwards it to the listener.
 */
package mx.com.zenlezo.ui.adapters;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Avisos;
import mx.com.zenlezo.utils.FormatUtils;

import org.apache.commons.lang3.math.NumberUtils;

public class AvisosAdapter extends RecyclerView.Adapter<AvisosAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * The activity is used only to resolve colors from resources while binding.
     */
    protected Activity context;
    private List<Avisos> items;
    private IClickListener<Avisos> listener;

    public AvisosAdapter(Activity context, List<Avisos> items, IClickListener<Avisos> listener) {
        this.context = context;
        // Copying lets add grow this list without touching the caller's list.
        this.items = new ArrayList<>(items);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_aviso, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Avisos aviso = items.get(position);
        holder.lblFecha.setText(FormatUtils.milisecondsDateToString(aviso.getFecha(), "d-MMM-yyyy"));
        holder.lblAutor.setText(aviso.getNombreAutor());
        holder.lblTitulo.setText(aviso.getTitulo());
        holder.lblClaseAviso.setText(aviso.getNombreClaseAviso());

        Calendar c = Calendar.getInstance();
        int weekOfYear = c.get(Calendar.WEEK_OF_YEAR);
        Calendar cAviso = Calendar.getInstance();
        // Every non-digit is removed before parsing, so a value such as "/Date(123)/" becomes 123
        // milliseconds. A value with no digits throws NumberFormatException.
        long longTimeStamp = Long.parseLong(aviso.getFecha().replaceAll("[^0-9]", ""));
        Timestamp timestamp = new Timestamp(longTimeStamp);
        cAviso.setTime(timestamp);
        int semanaAviso = cAviso.get(Calendar.WEEK_OF_YEAR);

        // mutate gives this row its own drawable state, so setting the badge color does not tint
        // other rows that share the same drawable. The cast throws if icon_fondo holds any other
        // kind of drawable.
        GradientDrawable fondo = (GradientDrawable) holder.icon_fondo.getDrawable().mutate();


        // Highlight the date of notices posted in the current week: the same week number less than
        // seven days apart, so that week number in an earlier year stays plain
        if (weekOfYear == semanaAviso && Math.abs(c.getTimeInMillis() - longTimeStamp) < TimeUnit.DAYS.toMillis(7)) {
            // Both branches set background and text color, so a recycled row never keeps the
            // highlight from a previous notice.
            holder.lblFecha.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.blue, null));
            holder.lblFecha.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
        } else {
            holder.lblFecha.setBackground(null);
            holder.lblFecha.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
        }

        // The class name is mapped to an index in 0..4. Any name not in the table gives -1 and
        // falls to the default badge.
        switch (mapTypeToIndexColor(aviso.getNombreClaseAviso())) {
            case 0:
                fondo.setColor(ContextCompat.getColor(context, R.color.teal_500));
                holder.icon_texto.setText("O");
                break;
            case 1:
                fondo.setColor(ContextCompat.getColor(context, R.color.deep_orange_500));
                holder.icon_texto.setText("N");
                break;


            case 2:
                fondo.setColor(ContextCompat.getColor(context, R.color.indigo_500));
                holder.icon_texto.setText("C");
                break;
            case 3:
                fondo.setColor(ContextCompat.getColor(context, R.color.blue3));
                holder.icon_texto.setText("M");
                break;

            case 4:
                fondo.setColor(ContextCompat.getColor(context, R.color.green_500));
                holder.icon_texto.setText("R");
                break;


            default:
                fondo.setColor(ContextCompat.getColor(context, R.color.indigo_500));
                // Unknown classes show the first letter of getClaseAviso in upper case, not of the
                // display name. An empty class string throws here.
                holder.icon_texto.setText(aviso.getClaseAviso().substring(0, 1).toUpperCase());
                break;
        }

        // An attachment count of zero or less hides the icon and removes its space (GONE, not
        // INVISIBLE).
        if (aviso.getNFiles() > 0)
            holder.icon_adjunto.setVisibility(View.VISIBLE);
        else
            holder.icon_adjunto.setVisibility(View.GONE);

        // The row's tag carries its notice, so the shared click handler can tell which row was
        // tapped.
        holder.itemView.setTag(aviso);
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored.
        if (listener != null) {
            Avisos aviso = (Avisos) v.getTag();
            listener.onClick(aviso);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A notice whose AvisoID is already in the list is dropped without any notify call.
     */
    public void add(Avisos item) {
        if (esRegistroDuplicado(item))
            return;
        items.add(item);
        // The new item is appended at the end, so with three items it lands at index 3, and that
        // index is what gets notified.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Each notice goes through the single add, so duplicates inside the batch are also skipped,
     * and every insertion is notified separately.
     */
    public void add(List<Avisos> items) {
        for (Avisos item : items) {
            add(item);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_container)
        LinearLayout messageContainer;
        @BindView(R.id.lblAutor)
        TextView lblAutor;
        @BindView(R.id.lblTitulo)
        TextView lblTitulo;
        @BindView(R.id.lblClaseAviso)
        TextView lblClaseAviso;
        @BindView(R.id.icon_texto)
        TextView icon_texto;
        @BindView(R.id.icon_fondo)
        ImageView icon_fondo;
        @BindView(R.id.icon_adjunto)
        ImageView icon_adjunto;
        @BindView(R.id.lblFecha)
        TextView lblFecha;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every row uses the adapter as its click handler, and the notice is taken from the
            // tag set during binding.
            itemView.setOnClickListener(AvisosAdapter.this);
        }

    }

    /**
     * Returns true if any stored notice has an equal AvisoID. Both branches give the same answer
     * for IDs that are not null.
     */
    private boolean esRegistroDuplicado(Avisos comunicado) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The stream counts the matches and compares the count with zero, so any match at all
            // counts as a duplicate.
            return items.stream().filter(item -> item.getAvisoID().equals(comunicado.getAvisoID())).count() > NumberUtils.INTEGER_ZERO;
        } else {
            for (Avisos item : items) {
                if (comunicado.getAvisoID().equals(item.getAvisoID()))
                    return true;
            }
            return false;
        }
    }

    /**
     * Matching ignores case because the input is upper-cased first, so "Minutas" maps to 3. A null
     * class name throws.
     */
    private int mapTypeToIndexColor(String claseAviso) {
        switch (claseAviso.toUpperCase()) {
            case "OTROS AVISOS":
                return 0;
            case "NOTICIAS GENERALES":
                return 1;
            case "CONVOCATORIAS":
                return 2;
            case "MINUTAS":
                return 3;
            case "REGLAMENTOS":
                return 4;


        }

        // Any class not listed above maps to -1.
        return -1;

    }

}
