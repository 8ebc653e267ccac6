/*
 * Shows common areas as rows, each building its text from one AreasComunes record on every bind.
 * The name line shows either a cost with its currency or a no-cost label, depending on whether
 * reserving has a cost. The row also shows whether being up to date with payments is required, and
 * the weekdays the area is open as letters from a seven-position flag string. It also shows the
 * latest date that can be booked, counted forward from today, and the maximum duration in hours.
 * Tapping a row passes its record to the listener. The list is copied on construction and is never
 * changed later.
 */
package mx.com.zenlezo.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.AreasComunes;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.LocaleUtils;

public class AreasComunesAdapter extends RecyclerView.Adapter<AreasComunesAdapter.ViewHolder> {

    private ArrayList<AreasComunes> items;
    IClickListener<AreasComunes> listener;

    public AreasComunesAdapter(ArrayList<AreasComunes> items, IClickListener<AreasComunes> listener) {
        // The list is copied, so changes made by the caller afterwards are never shown here.
        this.items = new ArrayList<>(items);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_areas_comunes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AreasComunes areaComun = items.get(position);
        // The captions are set again on every bind, so a recycled row always shows the current
        // localized text.
        holder.vlblEstarAlCorriente.setText(LocaleUtils.getString(R.string.lbl_debe_estar_al_corriente));
        holder.vlblAbiertoDias.setText(LocaleUtils.getString(R.string.lbl_abierto_dias));
        holder.vlblFechaLimiteParaReservar.setText(LocaleUtils.getString(R.string.lbl_fecha_limite_para_reservar));
        holder.vlblDuracionMaxima.setText(LocaleUtils.getString(R.string.lbl_duracion_maxima));
        String textoNombre = areaComun.getNombre() + "\n" +
                LocaleUtils.getString(R.string.lbl_sin_costo);
        // The flag is compared in upper case, so "s" or "S" gives the yes label and any other
        // value gives no. A null flag throws.
        String textoCorriente = LocaleUtils.getString(areaComun.getResCorriente().toUpperCase().equals("S") ? R.string.lbl_si : R.string.lbl_no);
        Calendar siguienteMes = Calendar.getInstance();
        // The booking horizon is parsed as a whole number of days and added to the current time.
        // For example, "7" gives the date seven days from now. Text that is not a number throws
        // NumberFormatException.
        siguienteMes.add(Calendar.DATE, Integer.parseInt(areaComun.getNDMaxResPorAdel()));
        // The month is written in full, using the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy");
        String fecha = sdf.format(siguienteMes.getTime());
        // lbl_en_dias gets two arguments: the raw day count string and the formatted date.
        String textoFecha = String.format(LocaleUtils.getString(R.string.lbl_en_dias), areaComun.getNDMaxResPorAdel(), fecha);
        // When reserving has a cost, this replaces the name-plus-no-cost text. lbl_costo gets the
        // name, a newline, the formatted amount and the currency.
        if (areaComun.getReservarCausaCosto().toUpperCase().equals("S"))
            textoNombre = String.format(LocaleUtils.getString(R.string.lbl_costo), areaComun.getNombre(), "\n", FormatUtils.bigDecimalToString(areaComun.getCosto()), areaComun.getMoneda());

        String diasSemana = "";
        // Positions 0 to 6 add the letters D, L, M, M, J, V, S when they hold uppercase 'S'. Other
        // characters, and positions past 6, add nothing. For example, "SSNNNNN" gives "DL" and
        // "NNNNNNS" gives "S".
        for (int j = 0; j < areaComun.getDiasSemanaAllowed().length(); j++) {
            if (areaComun.getDiasSemanaAllowed().charAt(j) == 'S')
                switch (j) {
                    case 0:
                        diasSemana += "D";
                        break;
                    case 1:
                        diasSemana += "L";
                        break;
                    case 2:
                        diasSemana += "M";
                        break;
                    case 3:
                        diasSemana += "M";
                        break;
                    case 4:
                        diasSemana += "J";
                        break;
                    case 5:
                        diasSemana += "V";
                        break;
                    case 6:
                        diasSemana += "S";
                        break;
                    default:
                        break;
                }
        }
        // The maximum duration is shown as the hours value followed by the localized hours label.
        holder.lblACDuracionMaxima.setText(areaComun.getHorasMaxDuracion() + " " + LocaleUtils.getString(R.string.lbl_horas));
        holder.lblACNombre.setText(textoNombre);
        holder.lblACCorriente.setText(textoCorriente);
        holder.lblACDiasAbierto.setText(diasSemana);
        holder.lblACFLReservacion.setText(textoFecha);
        // The lambda keeps the record it was bound with, so a tap always reports the item shown in
        // that row.
        holder.layoutContenedorItem.setOnClickListener(v -> listener.onClick(areaComun));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lblACNombre)
        TextView lblACNombre;
        @BindView(R.id.lblACCorriente)
        TextView lblACCorriente;
        @BindView(R.id.lblACDiasAbierto)
        TextView lblACDiasAbierto;
        @BindView(R.id.lblACFLReservacion)
        TextView lblACFLReservacion;
        @BindView(R.id.lblACDuracionMaxima)
        TextView lblACDuracionMaxima;
        @BindView(R.id.layoutContenedorItem)
        LinearLayout layoutContenedorItem;
        @BindView(R.id.vlblEstarAlCorriente)
        TextView vlblEstarAlCorriente;
        @BindView(R.id.vlblAbiertoDias)
        TextView vlblAbiertoDias;
        @BindView(R.id.vlblFechaLimiteParaReservar)
        TextView vlblFechaLimiteParaReservar;
        @BindView(R.id.vlblDuracionMaxima)
        TextView vlblDuracionMaxima;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
