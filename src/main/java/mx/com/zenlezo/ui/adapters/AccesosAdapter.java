/*
 * Shows Acceso records as rows labelled with their tower and apartment ids. Tapping a row closes
 * the dialog that hosts the list and then passes that record to the listener. The list is copied
 * once when the adapter is built, and no method changes it afterwards. So later changes to the
 * caller's list are never shown, and the row count stays fixed. Each row is inflated from
 * list_item_acceso, and its views are bound through the nested holder.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Acceso;

public class AccesosAdapter extends RecyclerView.Adapter<AccesosAdapter.ViewHolder> {

    private List<Acceso> items;
    private IClickListener<Acceso> listener;
    private DialogFragment dialog;

    public AccesosAdapter(List<Acceso> items, IClickListener<Acceso> listener, DialogFragment dialog) {
        // The list is copied, so the item count cannot drift from what the RecyclerView was last
        // told.
        this.items = new ArrayList<>(items);
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_acceso, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Acceso acceso = items.get(position);
        // The tower id and the apartment id are joined by one space, so ids A and 302 show as "A
        // 302".
        holder.lblNombre.setText(String.format("%s %s", acceso.getTorreID(), acceso.getDeptoID()));
        holder.lyContenedor.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener always acts after
            // the picker has been asked to close.
            dialog.dismiss();
            listener.onClick(acceso);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lyContenedor)
        LinearLayout lyContenedor;
        @BindView(R.id.lblNombre)
        TextView lblNombre;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
