/*
 * Connects AvisosFragment to its layout. The constructor looks up the swipe-refresh container, the
 * list and the empty-list layout in the given root view and writes them into the fragment's
 * fields. unbind clears those fields again. The fields must be bound before the fragment's
 * setContent uses them, and unbind may run only once per binding.
 */
package mx.com.zenlezo.presentation.avisos;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class AvisosFragment_ViewBinding implements Unbinder {
  private AvisosFragment target;

  public AvisosFragment_ViewBinding(AvisosFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AvisosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyList = null;
  }
}
