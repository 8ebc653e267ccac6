/*
 * Shows PagoDetalle entries, each with its fAdeudo date, abono, concepto, cuota amount, and a paid
 * or unpaid status with a matching icon. getView either reuses convertView through its tagged
 * holder or inflates a fresh row. It then sets every label and the icon, so a reused row keeps
 * nothing from its previous entry.
 */
package mx.com.zenlezo.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.PagoDetalle;
import mx.com.zenlezo.utils.FormatUtils;

public class PagoDetalleAdapter extends ArrayAdapter<PagoDetalle> {

    private Activity context;
    private List<PagoDetalle> lista;

    /**
     * Rows are read from a copy of this list, so later changes to the caller's ArrayList do not
     * reach them.
     */
    public PagoDetalleAdapter(Activity context, ArrayList<PagoDetalle> lista) {
        super(context, R.layout.list_item_pago_detalle, lista);
        this.context = context;
        this.lista = new ArrayList<>(lista);
    }

    @NonNull
    @Override
    public View getView(int i, View convertView, @NonNull ViewGroup parent) {
        PagoDetalle detalle = lista.get(i);

        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_item_pago_detalle, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.lblFecha.setText(FormatUtils.milisecondsDateToString(detalle.getFAdeudo(), "d-MMM-yyyy"));
        // The abono line is the fixed word "Abono" followed by the formatted amount.
        viewHolder.lblAbono.setText(String.format("Abono %s", FormatUtils.bigDecimalToString(detalle.getAbono())));
        viewHolder.lblConcepto.setText(detalle.getConcepto());
        viewHolder.lblImporte.setText(FormatUtils.bigDecimalToString(detalle.getImporteCuota()));

        // Only an exact "S" counts as paid. Any other value, lowercase "s" included, shows the
        // unpaid state, and a null getCuotaPagada throws here.
        if (detalle.getCuotaPagada().equals("S")) {
            viewHolder.lblEstatus.setText("pagada");
            // The token names a Font Awesome check-circle, which IconTextView draws, coloured with
            // the app's green resource.
            viewHolder.icon.setText("{fa-check-circle}");
            viewHolder.icon.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else {
            viewHolder.lblEstatus.setText("no pagada");
            // The plain circle token in the gray resource colour marks the unpaid state.
            viewHolder.icon.setText("{fa-circle}");
            viewHolder.icon.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }

        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.lblFecha) TextView lblFecha;
        @BindView(R.id.lblAbono) TextView lblAbono;
        @BindView(R.id.lblConcepto) TextView lblConcepto;
        @BindView(R.id.lblImporte) TextView lblImporte;
        @BindView(R.id.lblEstatus) TextView lblEstatus;
        @BindView(R.id.icon) IconTextView icon;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
