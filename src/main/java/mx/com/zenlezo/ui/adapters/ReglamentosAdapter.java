/*
 * Shows a list of Reglamentos in a RecyclerView, one inflated row per item. onCreateViewHolder
 * inflates the layout resource passed to the constructor, and ViewHolder binds its labels through
 * ButterKnife. onBindViewHolder fills them from the item at that position, and a tap on the row
 * container is sent to the optional listener. The items are copied once in the constructor and
 * never changed afterwards.
 */
package mx.com.zenlezo.ui.adapters;

import android.app.Activity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Reglamentos;
import mx.com.zenlezo.utils.FormatUtils;

public class ReglamentosAdapter extends RecyclerView.Adapter<ReglamentosAdapter.ViewHolder> {

  protected Activity context;
  /**
   * Layout resource id for every row; its views must carry all the ids that ViewHolder binds.
   */
  private int layout;
  private List<Reglamentos> items;
  private IClickListener<Reglamentos> listener;

  public ReglamentosAdapter(Activity context, int layout, List<Reglamentos> items, IClickListener<Reglamentos> listener) {
    this.context = context;
    this.layout = layout;
    // The list is copied, so later edits to the caller's list do not reach the adapter. A null
    // list throws here.
    this.items = new ArrayList<>(items);
    this.listener = listener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Passing false for the last argument inflates with the parent's layout params but does not
    // attach the view, because RecyclerView attaches it itself.
    View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    final Reglamentos item = items.get(position);
    // Html.fromHtml turns this anchor into a span whose visible text is the file name and whose
    // target is the download URL.
    String urlCompartir = String.format("<a href='%s' target='_blank'>%s</a>", item.getURL2Download(), item.getFileName());
    // The file size in bytes is cut to whole KB by integer division. For example, 2048000 gives
    // "[2000 KB]", 1500 gives "[1 KB]" and anything under 1024 gives "[0 KB]".
    String aux = "["+String.format("%s KB]", item.getFileSize().intValue()/1024);

    holder.lblReglamentoTitulo.setText(item.getTitulo());
    // getFechaPub is handed to FormatUtils as milliseconds, with the pattern d-MMM-yyyy.
    holder.lblFecha.setText( FormatUtils.milisecondsDateToString(item.getFechaPub(), "d-MMM-yyyy"));
    holder.lblAutor.setText(item.getNombreAutor());
    holder.lblRegResumen.setText(item.getResumen());
    holder.lblRegArchTam.setText(aux);
    // Only a non-empty URL gets the link. LinkMovementMethod is what makes it respond to taps.
    // Without a URL the label is emptied, since a recycled row may still hold another file's link.
    if( item.getURL2Download().length()>0){
      holder.lblReglamentoArchivo.setText(Html.fromHtml(urlCompartir));
      holder.lblReglamentoArchivo.setMovementMethod(LinkMovementMethod.getInstance());
    } else {
      holder.lblReglamentoArchivo.setText("");
    }
    // The tag lets code that only has the row view get back the Reglamentos shown in it.
    holder.itemView.setTag(item);

    // Click Listener para el contenedor del item
    holder.layoutContenedorItem.setOnClickListener(view -> {
      // The lambda captures this position's item, so each bind replaces the click handler of a
      // recycled row. With a null listener, taps do nothing.
      if (listener != null) {
        listener.onClick(item);
      }
    });
  }

  @Override
  public int getItemCount() {
    // This size is fixed at construction because no method adds or removes items.
    return items.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layoutContenedorItem) LinearLayout layoutContenedorItem;
    @BindView(R.id.lblReglamentoTitulo) TextView lblReglamentoTitulo;
    @BindView(R.id.lblAutor) TextView lblAutor;
    @BindView(R.id.lblRegResumen) TextView lblRegResumen;
    @BindView(R.id.lblFecha) TextView lblFecha;
    @BindView(R.id.lblReglamentoArchivo) TextView lblReglamentoArchivo;
    @BindView(R.id.lblRegArchTam) TextView lblRegArchTam;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills the @BindView fields below; every id must exist in the inflated layout.
      ButterKnife.bind(this, itemView);
    }
  }
}
