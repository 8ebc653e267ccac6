/*
 * Connects RegistroTicketDialogFragment to its layout. The constructor finds nine views in source,
 * stores them in the fragment's fields, and routes clicks on btnAceptar and icFoto to
 * onClickAceptar and onClickFoto. unbind undoes all of this, clearing the fields and the
 * listeners, and may run only once per instance because it drops its target.
 */
package mx.com.zenlezo.presentation.mesaayuda.registro;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class RegistroTicketDialogFragment_ViewBinding implements Unbinder {
    private RegistroTicketDialogFragment target;

    private View btnAceptar;
    private View icFoto;

    public RegistroTicketDialogFragment_ViewBinding(final RegistroTicketDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the stated
        // type; the quoted text names the field in that error.
        target.spnCategoria = Utils.findRequiredViewAsType(source, R.id.spnCategoria, "field 'spnCategoria'", Spinner.class);
        target.spnPrioridad = Utils.findRequiredViewAsType(source, R.id.spnPrioridad, "field 'spnPrioridad'", Spinner.class);
        target.edtTitulo = Utils.findRequiredViewAsType(source, R.id.edtTitulo, "field 'edtTitulo'", EditText.class);
        target.edtDescripcion = Utils.findRequiredViewAsType(source, R.id.edtDescripcion, "field 'edtDescripcion'", EditText.class);
        target.swAlertas = Utils.findRequiredViewAsType(source, R.id.swAlertas, "field 'swAlertas'", Switch.class);
        target.layoutContenedorItem = Utils.findRequiredViewAsType(source, R.id.layoutContenedorItem, "field 'layoutContenedorItem'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
        target.lblError = Utils.findRequiredViewAsType(source, R.id.lblError, "field 'lblError'", TextView.class);

        btnAceptar = Utils.findRequiredView(source, R.id.btnAceptar, "method 'onClickAceptar'");
        // A debouncing listener drops further taps until the main thread posts again after the
        // first, so a fast double tap on accept makes one request.
        btnAceptar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAceptar();
            }
        });

        icFoto = Utils.findRequiredView(source, R.id.icFoto, "method 'onClickFoto'");
        icFoto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFoto();
            }
        });
    }

    @Override
    public void unbind() {
        RegistroTicketDialogFragment target = this.target;
        // A second unbind finds target null and throws, so the owner must call this exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spnCategoria = null;
        target.spnPrioridad = null;
        target.edtTitulo = null;
        target.edtDescripcion = null;
        target.swAlertas = null;
        target.layoutContenedorItem = null;
        target.progress = null;
        target.lyError = null;
        target.lblError = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // click classes.
        btnAceptar.setOnClickListener(null);
        btnAceptar = null;
        icFoto.setOnClickListener(null);
        icFoto = null;
    }
}
