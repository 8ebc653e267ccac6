/*
 * Connects ReportesActivity's three view fields to the layout and clears them again on unbind.
 */
package mx.com.zenlezo.presentation.controlAcceso.reportes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class ReportesActivity_ViewBinding implements Unbinder {
  private ReportesActivity target;

  public ReportesActivity_ViewBinding(ReportesActivity target) {
    // With no root given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReportesActivity_ViewBinding(ReportesActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the ID is missing or the view has another
    // type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.lyEmpty, "field 'lyEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportesActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.lyEmpty = null;
  }
}
