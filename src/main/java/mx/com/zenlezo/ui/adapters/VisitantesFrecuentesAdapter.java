/*
 * Shows frequent visitors as RecyclerView rows and hands the four row actions back to the screen
 * through IClickVisitanteFrecuente. Each row is built from the list_item_visitante layout, and its
 * views are bound by ButterKnife in the ViewHolder. onBindViewHolder fills every view from one
 * VisitantesFrecuentes each time a row is reused. It colours a round badge by status, computes the
 * visit's end date from its start and day count, and shows the action buttons only for active or
 * pending entries.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.VisitantesFrecuentes;
import mx.com.zenlezo.domain.VisitantesFrecuentesEstatus;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.LocaleUtils;

import org.apache.commons.lang3.math.NumberUtils;

public class VisitantesFrecuentesAdapter extends RecyclerView.Adapter<VisitantesFrecuentesAdapter.ViewHolder> {
    protected Activity context;
    private List<VisitantesFrecuentes> items;
    private IClickVisitanteFrecuente listener;

    /**
     * The adapter wires up these callbacks and passes in the visitor of the clicked row. They are
     * set up again on every bind, so a reused row never reports an earlier visitor.
     */
    public interface IClickVisitanteFrecuente {
        void onClickEliminar(VisitantesFrecuentes visitante);
        void onClickEditar(VisitantesFrecuentes visitante);
        void onClickEnviarPase(VisitantesFrecuentes visitante);
        void onClickCompartirPase(VisitantesFrecuentes visitante);
    }

    public VisitantesFrecuentesAdapter(Activity context, List<VisitantesFrecuentes> items, IClickVisitanteFrecuente listener) {
        this.context = context;
        // The list is copied here, so later changes to the caller's list do not reach the adapter.
        this.items = new ArrayList<>(items);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_visitante, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final VisitantesFrecuentes visitante = items.get(position);
        // This is the offset from the first day to the last day. For example, getNDias "3" gives
        // 2, so a start of 1-Mar ends on 3-Mar. A value of "0" gives -1, and that case is handled
        // separately below. A value that is not an integer makes parseInt throw.
        int dias = Integer.parseInt(visitante.getNDias()) - NumberUtils.INTEGER_ONE;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(FormatUtils.milisecondsStringtoDate(visitante.getFechaInicio()));
        calendar.add(Calendar.DAY_OF_MONTH, dias);

        // mutate gives this row its own drawable state, so setting the colour does not recolour
        // other rows that share the same resource.
        GradientDrawable drawable = (GradientDrawable) holder.icon_fondo.getDrawable().mutate();

        if(visitante.getStatus().toUpperCase().equalsIgnoreCase("VIGENTE")){
            drawable.setColor(ContextCompat.getColor(context, R.color.green_500));
        }
        else if(visitante.getStatus().toUpperCase().equalsIgnoreCase("EXPIRADO")){
            drawable.setColor(ContextCompat.getColor(context, R.color.red_500));
        }
        else if(visitante.getStatus().toUpperCase().equalsIgnoreCase("PENDIENTE")){
            drawable.setColor(ContextCompat.getColor(context, R.color.orange_expirado));
        }
        else {
            drawable.setColor(ContextCompat.getColor(context, R.color.indigo_500));
        }

        // The badge shows the first letter of the relation, so getRelacion must be non-empty.
        holder.icon_texto.setText(visitante.getRelacion().substring(0, 1).toUpperCase());

        holder.lblNombre.setText(visitante.getNombre());
        holder.lblRelacion.setText(visitante.getRelacion());
        holder.lblDiasSemanaTitulo.setText(LocaleUtils.getString(R.string.lbl_dias_permitidos));
        holder.lblAutor.setText(String.format(LocaleUtils.getString(R.string.lbl_autoriza), visitante.getAutor(), FormatUtils.milisecondsDateToString(visitante.getFechaRegistro(), "d-MMM-yyyy")));

        // "0" days takes the open-ended label. "1" gives dias 0 and takes the single-day label.
        // Larger counts show a start-to-end range using the calendar computed above.
        if(!visitante.getNDias().equalsIgnoreCase("0")) {
            if (dias > 0) {
                holder.lblFechaInicio.setText(String.format(LocaleUtils.getString(R.string.lbl_del_dia), FormatUtils.milisecondsDateToString(visitante.getFechaInicio(), "d-MMM-yyyy"), FormatUtils.dateToString(calendar.getTime(), "d-MMM-yyyy")));
            } else {
                holder.lblFechaInicio.setText(String.format(LocaleUtils.getString(R.string.lbl_unico_dia), FormatUtils.milisecondsDateToString(visitante.getFechaInicio(), "d-MMM-yyyy")));
            }
        }
        else{
            holder.lblFechaInicio.setText(String.format(LocaleUtils.getString(R.string.lbl_del_dia_indefinido), FormatUtils.milisecondsDateToString(visitante.getFechaInicio(), "d-MMM-yyyy"))); //Indefinido
        }

        holder.lblNumeroDias.setText(String.format(LocaleUtils.getString(R.string.lbl_cantidad_dias), visitante.getNDias()));
        holder.lblDiasSemana.setText(visitante.buildDiasSemana());

        // The lambdas capture this row's visitor. Re-setting them on each bind replaces the
        // listeners left by the previous item.
        holder.btnEliminar.setOnClickListener(v -> listener.onClickEliminar(visitante));
        holder.btnEditar.setOnClickListener(v -> listener.onClickEditar(visitante));
        holder.btnEnviarPase.setOnClickListener(v -> listener.onClickEnviarPase(visitante));
        holder.btnCompartirPase.setOnClickListener(v -> listener.onClickCompartirPase(visitante));

        // Any status other than vigente or pendiente hides all four buttons. Both branches set
        // visibility explicitly because a recycled row may still carry the previous item's state.
        if(!visitante.getStatus().equalsIgnoreCase(VisitantesFrecuentesEstatus.vigente().getValor())
                && !visitante.getStatus().equalsIgnoreCase(VisitantesFrecuentesEstatus.pendiente().getValor())){
            holder.btnEliminar.setVisibility(View.GONE);
            holder.btnEditar.setVisibility(View.GONE);
            holder.btnEnviarPase.setVisibility(View.GONE);
            holder.btnCompartirPase.setVisibility(View.GONE);
        }
        else{
            holder.btnEliminar.setVisibility(View.VISIBLE);
            holder.btnEditar.setVisibility(View.VISIBLE);
            holder.btnEnviarPase.setVisibility(View.VISIBLE);
            holder.btnCompartirPase.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. The annotated fields are
     * filled by the generated binding when the constructor calls ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_container)
        LinearLayout messageContainer;
        @BindView(R.id.lblNombre)
        TextView lblNombre;
        @BindView(R.id.lblRelacion)
        TextView lblRelacion;
        @BindView(R.id.lblAutor)
        TextView lblAutor;
        @BindView(R.id.lblDiasSemanaTitulo)
        TextView lblDiasSemanaTitulo;
        @BindView(R.id.btnEditar)
        IconTextView btnEditar;
        @BindView(R.id.btnCompartirPase)
        IconTextView btnCompartirPase;
        @BindView(R.id.lblFechaInicio)
        TextView lblFechaInicio;
        @BindView(R.id.lblNumeroDias)
        TextView lblNumeroDias;
        @BindView(R.id.lblDiasSemana)
        TextView lblDiasSemana;
        @BindView(R.id.icon_texto)
        TextView icon_texto;
        @BindView(R.id.icon_fondo)
        ImageView icon_fondo;
        @BindView(R.id.btnEliminar)
        IconTextView btnEliminar;
        @BindView(R.id.btnEnviarPase)
        IconTextView btnEnviarPase;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
