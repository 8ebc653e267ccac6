/*
 * Shows Reservacion entries in a RecyclerView and decides which actions each row offers. The
 * constructor copies the list and keeps two flag strings: one for hiding who booked, one for
 * whether cancellation is allowed. onBindViewHolder fills the times and day labels. It compares
 * the row's apartment with the logged-in user's default access and the end time with the current
 * time to show or hide the receipt and delete icons. Taps on those icons go to the two callbacks
 * of ITwoClickListener.
 */
package mx.com.zenlezo.ui.adapters;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Reservacion;
import mx.com.zenlezo.utils.FormatUtils;

public class ReservacionesAdapter extends RecyclerView.Adapter<ReservacionesAdapter.ViewHolder> {

  protected Activity context;
  private List<Reservacion> items;
  /**
   * onClick receives the receipt taps and onClickTwo receives the delete taps.
   */
  private ITwoClickListener<Reservacion> listener;
  /**
   * "S" hides the name of whoever booked, for every row.
   */
  private String ocultarOwner2Vecinos;
  /**
   * "N" hides the delete icon even on rows that would otherwise allow it.
   */
  private String aceptaCancelaciones;

  public ReservacionesAdapter(Activity context, List<Reservacion> items, String ocultarOwner2Vecinos, String aceptaCancelaciones, ITwoClickListener<Reservacion> listener) {
    this.context = context;
    // A copied list, so getItemCount reflects only what was passed in.
    this.items = new ArrayList<>(items);
    this.ocultarOwner2Vecinos = ocultarOwner2Vecinos;
    this.aceptaCancelaciones = aceptaCancelaciones;
    this.listener = listener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reservacion, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    final Reservacion item = items.get(position);

    ((GradientDrawable)holder.icon_fondo.getDrawable()).setColor(ContextCompat.getColor(context, R.color.green));

    // The GradientDrawable cast above requires the icon_fondo image to hold that drawable type,
    // otherwise it throws. Its color is set to green on every bind.
    holder.lblRReservadoPor.setText(item.getReservadoPor());
    holder.lblTorreDepartamento.setText(String.format("%s %s",item.getTorreID(),item.getDeptoID()));
    holder.lblRInstrucciones.setText(item.getInstrucciones());
    // For example, a start of 09:00 and an end of 10:30 give "09:00 - 10:30 hrs".
    holder.lblRIHorario.setText( String.format( "%s - %s hrs", FormatUtils.dateToString(item.getFechaIni(), "HH:mm"), FormatUtils.dateToString(item.getFechaFin(), "HH:mm")) );
    // The day of month of the start date is shown over the colored circle, and lblNombreDia gives
    // its weekday.
    holder.icon_texto.setText(FormatUtils.dateToString(item.getFechaIni(), "dd"));
    holder.lblNombreDia.setText(FormatUtils.toDayOfWeek(item.getFechaIni()));

    // The apartment must match the user's default one, ignoring case (so "a101" matches "A101"),
    // and the current time must not be after the end time. Both are needed before any action icon
    // is shown. A row that ends exactly now still counts.
    if( item.getDeptoID().toUpperCase().equals(UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID().toUpperCase())
        && (!new Date().after(item.getFechaFin())) ){ //Es una reservacion futura o todavia se es posible usar

      // Both icons are set VISIBLE here, because a recycled row may have hidden them.
      holder.iconEliminar.setVisibility(View.VISIBLE);
      holder.iconRecibo.setVisibility(View.VISIBLE);

      //Ocultar este iconEliminar porque el administrador no acepta cancelar reservaciones
      if( aceptaCancelaciones.equals("N") ){
          // Only the delete icon is hidden, so the receipt stays available on the user's own
          // current or future reservations.
          holder.iconEliminar.setVisibility(View.GONE);
      }

    } else {
      //Ocultar iconEliminar y ver recibos
      holder.iconEliminar.setVisibility(View.GONE);
      // Rows of other apartments, or ones that have already ended, show neither action.
      holder.iconRecibo.setVisibility(View.GONE);
    }

    //Ocultar quien reservo si asi esta configurado
    if( ocultarOwner2Vecinos.equals("S") || item.getOcultarDatos().equals("S") ){
      // The global flag and the item's own getOcultarDatos value can each hide the name on their
      // own.
      holder.lblRReservadoPor.setVisibility(View.GONE);
    } else {
      // The else branch restores visibility for views a recycled row may have hidden.
      holder.lblRReservadoPor.setVisibility(View.VISIBLE);
      holder.lblTorreDepartamento.setVisibility(View.VISIBLE);
    }

    // The handlers capture this row's item, so each bind points them at the current reservation.
    holder.iconRecibo.setOnClickListener(view -> listener.onClick(item));
    holder.iconEliminar.setOnClickListener(view -> listener.onClickTwo(item));
  }


  @Override
  public int getItemCount() {
    // Returns 0 when items is null instead of throwing.
    return items != null ? items.size(): 0;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.message_container) LinearLayout messageContainer;
    @BindView(R.id.lblRReservadoPor) TextView lblRReservadoPor;
    @BindView(R.id.lblRInstrucciones) TextView lblRInstrucciones;
    @BindView(R.id.lblRIHorario) TextView lblRIHorario;
    @BindView(R.id.icon_texto) TextView icon_texto;
    @BindView(R.id.icon_fondo) ImageView icon_fondo;
    @BindView(R.id.lyAcciones) LinearLayout lyAcciones;
    @BindView(R.id.iconRecibo) IconTextView iconRecibo;
    @BindView(R.id.iconEliminar) IconTextView iconEliminar;
    @BindView(R.id.lblNombreDia) TextView lblNombreDia;
    @BindView(R.id.lblTorreDepartamento) TextView lblTorreDepartamento;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
