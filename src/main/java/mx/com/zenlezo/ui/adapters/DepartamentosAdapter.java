/*
 * ArrayAdapter that shows Acceso entries as TorreID and DeptoID joined by a space, or a localised
 * label when TorreID is "*". getView and getDropDownView share rowview and differ only in layout
 * and text colour. With colorBlack the shown item is black and the dropdown rows are white;
 * otherwise the two colours swap. Each row view carries its holder as a tag, so reused rows skip
 * inflation and lookup.
 */
package mx.com.zenlezo.ui.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Acceso;
import mx.com.zenlezo.utils.LocaleUtils;

public class DepartamentosAdapter extends ArrayAdapter<Acceso> {

    private Activity context;
    /**
     * rowview reads entries from this copy, not from the list handed to ArrayAdapter.
     */
    private List<Acceso> lista;
    private boolean colorBlack;

    /**
     * Same as the three-argument constructor with colorBlack set to true.
     */
    public DepartamentosAdapter(Activity context, List<Acceso> list) {
        super(context, R.layout.list_item_depto, list);

        this.context = context;
        lista = new ArrayList<>(list);
        this.colorBlack = true;
    }

    public DepartamentosAdapter(Activity context, List<Acceso> list, boolean colorBlack) {
        super(context, R.layout.list_item_depto, list);

        this.context = context;
        lista = new ArrayList<>(list);
        this.colorBlack = colorBlack;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return rowview(R.layout.list_item_depto, position, convertView, parent, colorBlack ? Color.BLACK : Color.WHITE);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return rowview(R.layout.list_item_depto_dropdown, position, convertView, parent, colorBlack ? Color.WHITE : Color.BLACK);
    }

    /**
     * A non-null convertView must carry a ViewHolder tag set here. A reused row only has its text
     * and colour overwritten.
     */
    private View rowview(int layout, int position, View convertView, @NonNull ViewGroup parent, int color) {

        Acceso acceso = lista.get(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // "*" stands for all towers
        if (acceso.getTorreID().equals("*")) {
            viewHolder.lblNombre.setText(LocaleUtils.getString(R.string.lbl_todos));
        } else {
            // Example: TorreID "A" and DeptoID "101" show as "A 101".
            viewHolder.lblNombre.setText(String.format("%s %s", acceso.getTorreID(), acceso.getDeptoID()));
        }
        // The colour is set on every call, so a reused row never keeps a colour from an earlier
        // call.
        viewHolder.lblNombre.setTextColor(color);

        return convertView;
    }

    static
    class ViewHolder {

        @BindView(R.id.lblNombre) TextView lblNombre;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
