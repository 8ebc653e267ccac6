/*
 * Shows ReportePase records as cards in a RecyclerView, with colors and arrow icons that depend on
 * whether the record is an entry or an exit. The constructor copies the list. onCreateViewHolder
 * always inflates list_item_reporte_pase. onBindViewHolder fills the date and time, visitor name,
 * tower and apartment, status, weekday and attachment count. Every visual setting is written in
 * both branches, so a recycled card keeps nothing from its last record.
 */
package mx.com.zenlezo.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.ReportePase;
import mx.com.zenlezo.utils.FormatUtils;

public class ReportePasesAdapter extends RecyclerView.Adapter<ReportePasesAdapter.ViewHolder> {
  /**
   * Compared ignoring case with getInOut, so "entrada" and "ENTRADA" also count as entries.
   */
  private final String ENTRADA = "Entrada";
  private Activity context;
  /**
   * A copy of the caller's list, made in the constructor and never changed afterwards.
   */
  private List<ReportePase> items;

  public ReportePasesAdapter(Activity context, List<ReportePase> items) {
    this.context = context;
    this.items = new ArrayList<>(items);
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reporte_pase, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    final ReportePase item = items.get(position);

    // The date and time are joined with four spaces in one label.
    holder.lblFechaHora.setText(String.format("%s    %s", item.getFecha(),item.getHora()));
    holder.lblNombre.setText(item.getNombreVisitante());
    holder.lblTorreDepto.setText(String.format("%s %s",item.getTorreID(),item.getDeptoID() ));
    holder.lblEstatus.setText(item.getInOut());
    // The date string is parsed with the pattern dd-MMM-yy before the full weekday name is taken,
    // so getFecha must follow that pattern.
    holder.lblDia.setText( FormatUtils.toDayOfWeekFull(FormatUtils.stringToDate(item.getFecha(),"dd-MMM-yy")));

    // Cambiamos color e iconos si es entrada o salida
    if( item.getInOut().equalsIgnoreCase(ENTRADA) ){
      // Entry: the entry color, with the arrow shown before the building. Any other value, such as
      // "Salida", takes the else branch and reverses the icon order.
      holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorEntrada));
      // The braced names are icon codes that IconTextView renders as glyphs.
      holder.imgUno.setText("{fa-arrow-right}");
      holder.imgDos.setText("{fa-building}");
    } else {
      holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorSalida));
      holder.imgUno.setText("{fa-building}");
      holder.imgDos.setText("{fa-arrow-right}");
    }

    //Validamos si tiene archivos adjuntos
    if( item.getnAttachments() > 0 ){
      holder.iconAdjuntos.setVisibility(View.VISIBLE);
      holder.lblNumAdjuntos.setVisibility(View.VISIBLE);
      // With 3 attachments the label shows "3". With 0 or fewer, both views are GONE and take no
      // space.
      holder.lblNumAdjuntos.setText(String.valueOf(item.getnAttachments()));
    }else{
      holder.iconAdjuntos.setVisibility(View.GONE);
      holder.lblNumAdjuntos.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    // Returns 0 instead of throwing when items is null.
    return items!=null?items.size():0;
  }



  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cardView) CardView cardView;
    @BindView(R.id.lblNombre) TextView lblNombre;
    @BindView(R.id.lblTorreDepto) TextView lblTorreDepto;
    @BindView(R.id.lblDia) TextView lblDia;
    @BindView(R.id.lblFechaHora) TextView lblFechaHora;
    @BindView(R.id.imgUno) IconTextView imgUno;
    @BindView(R.id.imgDos) IconTextView imgDos;
    @BindView(R.id.lblEstatus) TextView lblEstatus;
    @BindView(R.id.iconAdjuntos) IconTextView iconAdjuntos;
    @BindView(R.id.lblNumAdjuntos) TextView lblNumAdjuntos;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
