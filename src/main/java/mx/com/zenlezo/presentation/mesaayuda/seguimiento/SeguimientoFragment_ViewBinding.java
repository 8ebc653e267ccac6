/*
 * Connects SeguimientoFragment's annotated fields and send button to the views of its inflated
 * layout, and releases them again. The constructor fills each field from source and routes
 * imgEnviar clicks to onClickEnviar. unbind reverses both steps, so the fragment drops its view
 * references.
 */
package mx.com.zenlezo.presentation.mesaayuda.seguimiento;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class SeguimientoFragment_ViewBinding implements Unbinder
{
    private SeguimientoFragment target;

    private View imgEnviar;

    public SeguimientoFragment_ViewBinding(SeguimientoFragment target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, so the
        // layout and the fields must stay in step.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
        target.lblError = Utils.findRequiredViewAsType(source, R.id.lblError, "field 'lblError'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.edtMensaje = Utils.findRequiredViewAsType(source, R.id.edtMensaje, "field 'edtMensaje'", EditText.class);
        target.swCerrar = Utils.findRequiredViewAsType(source, R.id.swCerrar, "field 'swCerrar'", Switch.class);
        target.vlblCerrar = Utils.findRequiredViewAsType(source, R.id.vlblCerrar, "field 'vlblCerrar'", TextView.class);
        target.lyCerrar = Utils.findRequiredViewAsType(source, R.id.lyCerrar, "field 'lyCerrar'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgEnviar, "method 'onClickEnviar'");
        imgEnviar = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not send
        // the reply twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClickEnviar();
            }
        });
    }

    @Override
    public void unbind()
    {
        SeguimientoFragment target = this.target;
        // unbind may run once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.lyError = null;
        target.lblError = null;
        target.listView = null;
        target.edtMensaje = null;
        target.swCerrar = null;
        target.vlblCerrar = null;
        target.lyCerrar = null;

        // The listener is detached too, because it holds the fragment through the captured target.
        imgEnviar.setOnClickListener(null);
        imgEnviar = null;
    }
}
