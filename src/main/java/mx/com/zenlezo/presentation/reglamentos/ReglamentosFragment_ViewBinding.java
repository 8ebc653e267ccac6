/*
 * Fills ReglamentosFragment's three view fields with views found by id in the source layout.
 * unbind sets them back to null and can succeed only once.
 */
package mx.com.zenlezo.presentation.reglamentos;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class ReglamentosFragment_ViewBinding implements Unbinder {
  private ReglamentosFragment target;

  public ReglamentosFragment_ViewBinding(ReglamentosFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.lyEmpty, "field 'lyEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReglamentosFragment target = this.target;
    // A cleared target marks a second unbind, which throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.lyEmpty = null;
  }
}
