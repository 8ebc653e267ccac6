/*
 * Looks up the fragment's four views in the inflated layout and stores them in its annotated
 * fields. ButterKnife's findRequiredViewAsType fails if a view ID is absent or of another type.
 * The description string names the field in that message. unbind nulls each field again and
 * forgets the target.
 */
package mx.com.zenlezo.presentation.pagos;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class PagosFragment_ViewBinding implements Unbinder {
  private PagosFragment target;

  public PagosFragment_ViewBinding(PagosFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyList'", LinearLayout.class);
    target.lblTotalPagos = Utils.findRequiredViewAsType(source, R.id.lblTotalPagos, "field 'lblTotalPagos'", TextView.class);
  }

  @Override
  public void unbind() {
    PagosFragment target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyList = null;
    target.lblTotalPagos = null;
  }
}
