/*
 * Lists Idioma entries, each as its name beside an icon image, using one layout for the shown item
 * and another for dropdown rows. Both paths go through rowview. The first time, it inflates the
 * row and tags it with a holder; later calls reuse the tagged holder.
 */
package mx.com.zenlezo.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Idioma;

public class IdiomasAdapter extends ArrayAdapter<Idioma> {

    private Activity context;
    /**
     * A copy of the constructor's list, and the list rowview reads entries from.
     */
    private List<Idioma> lista;

    public IdiomasAdapter(Activity context, List<Idioma> lista) {
        super(context, R.layout.list_item_idioma, lista);
        this.context = context;
        this.lista = new ArrayList<>(lista);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return rowview(R.layout.list_item_idioma, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return rowview(R.layout.list_item_idioma_dropdown, position, convertView, parent);
    }

    /**
     * Reused rows get both their name and their image replaced, so nothing from an earlier Idioma
     * remains.
     */
    private View rowview(int layout, int position, View convertView, @NonNull ViewGroup parent) {

        Idioma idioma = lista.get(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.lblNombre.setText(idioma.getNombre());
        // getIcono must return a drawable resource id, because setImageResource resolves it as
        // one.
        viewHolder.icono.setImageResource(idioma.getIcono());

        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.lblNombre) TextView lblNombre;
        @BindView(R.id.icono) ImageView icono;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
