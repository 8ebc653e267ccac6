/*
 * Connects a TicketsFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's matching field and routes btnRegistrar taps to onClickRegistrar;
 * unbind reverses all of this. unbind may run only once per binding.
 */
package mx.com.zenlezo.presentation.mesaayuda;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class TicketsFragment_ViewBinding implements Unbinder {
    private TicketsFragment target;

    private View btnRegistrarView;

    public TicketsFragment_ViewBinding(final TicketsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with a message naming the field if the id is missing from source or
        // the view has another type, so a layout mismatch surfaces when binding rather than later
        // as a null field.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
        target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.lyEmpty, "field 'lyEmpty'", LinearLayout.class);
        target.lblError = Utils.findRequiredViewAsType(source, R.id.lblError, "field 'lblError'", TextView.class);
        target.lblDepartamento = Utils.findRequiredViewAsType(source, R.id.lblDepartamento, "field 'lblDepartamento'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnRegistrar, "method 'onClickRegistrar'");
        btnRegistrarView = view;
        // Butter Knife's DebouncingOnClickListener drops a repeat tap that arrives before the
        // first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegistrar();
            }
        });
    }

    @Override
    public void unbind() {
        TicketsFragment target = this.target;
        // A null target marks a binding that is already cleared, so a second call throws instead
        // of touching the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.lyError = null;
        target.lyEmpty = null;
        target.lblError = null;
        target.lblDepartamento = null;
        target.recyclerView = null;

        // The anonymous listener captures target, so clearing it stops the button from keeping the
        // fragment reachable.
        btnRegistrarView.setOnClickListener(null);
        btnRegistrarView = null;
    }
}
