/*
 * Looks up the fragment's refresh layout, list and empty-state layout by id when constructed, and
 * nulls them again on unbind. Each lookup is required, so a missing id or a view of the wrong type
 * fails binding instead of leaving a null field.
 */
package mx.com.zenlezo.presentation.paqueteria;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class PaqueteriaFragment_ViewBinding implements Unbinder {
    private PaqueteriaFragment target;

    public PaqueteriaFragment_ViewBinding(PaqueteriaFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.lyEmpty, "field 'lyEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PaqueteriaFragment target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.lyEmpty = null;
    }
}
