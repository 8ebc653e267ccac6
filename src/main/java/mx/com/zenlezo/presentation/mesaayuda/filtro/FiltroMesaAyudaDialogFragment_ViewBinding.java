/*
 * Connects a FiltroMesaAyudaDialogFragment to its inflated view. The constructor finds the three
 * spinners and the content, progress and error views by id, assigns them to the dialog's fields
 * and wires btnAceptar to onClickAceptar; unbind nulls them all again, once per binding.
 */
package mx.com.zenlezo.presentation.mesaayuda.filtro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class FiltroMesaAyudaDialogFragment_ViewBinding implements Unbinder {
    private FiltroMesaAyudaDialogFragment target;

    private View btnAceptarView;

    public FiltroMesaAyudaDialogFragment_ViewBinding(final FiltroMesaAyudaDialogFragment target,
                                                     View source) {
        this.target = target;

        View view;
        // Each lookup throws with a message naming the field if the id is absent from source or
        // the view has the wrong type, so a mismatched layout fails at binding time.
        target.spnCategoria = Utils.findRequiredViewAsType(source, R.id.spnCategoria, "field 'spnCategoria'", Spinner.class);
        target.spnPrioridad = Utils.findRequiredViewAsType(source, R.id.spnPrioridad, "field 'spnPrioridad'", Spinner.class);
        target.spnTiempo = Utils.findRequiredViewAsType(source, R.id.spnTiempo, "field 'spnTiempo'", Spinner.class);
        target.layoutContenedorItem = Utils.findRequiredViewAsType(source, R.id.layoutContenedorItem, "field 'layoutContenedorItem'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
        target.lblError = Utils.findRequiredViewAsType(source, R.id.lblError, "field 'lblError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
        btnAceptarView = view;
        // Butter Knife's DebouncingOnClickListener ignores a repeat tap that arrives before the
        // first one is handled, which keeps a fast double tap from reaching onClickAceptar twice
        // in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAceptar();
            }
        });
    }

    @Override
    public void unbind() {
        FiltroMesaAyudaDialogFragment target = this.target;
        // A null target means unbind has already run, so a second call throws rather than touching
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spnCategoria = null;
        target.spnPrioridad = null;
        target.spnTiempo = null;
        target.layoutContenedorItem = null;
        target.progress = null;
        target.lyError = null;
        target.lblError = null;

        // The anonymous listener captures target, so removing it keeps the button from holding the
        // dialog after unbinding.
        btnAceptarView.setOnClickListener(null);
        btnAceptarView = null;
    }
}
