/*
 * Butterknife binder for PaquetesActivity. It assigns the swipe layout, recycler view and
 * empty-state layout from the source view, failing when any is missing. unbind nulls those same
 * fields once; a second call throws.
 */
package mx.com.zenlezo.presentation.concierge.paquetes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class PaquetesActivity_ViewBinding implements Unbinder {
  private PaquetesActivity target;

  public PaquetesActivity_ViewBinding(PaquetesActivity target) {
    // With no source view given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PaquetesActivity_ViewBinding(PaquetesActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.lyEmpty, "field 'lyEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaquetesActivity target = this.target;
    // target is cleared before the fields, so unbind cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.lyEmpty = null;
  }
}
