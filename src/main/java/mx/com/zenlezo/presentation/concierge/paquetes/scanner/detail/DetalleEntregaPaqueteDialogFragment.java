/*
 * Shows who received a package, who handed it over and the delivery date, then calls back to the
 * caller when the user accepts. newInstance sets the model and listener before the dialog is
 * shown. setContent fills the labels from the model, and the accept button dismisses the dialog
 * before it runs the listener.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.scanner.detail;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.presentation.base.BaseDialogFragment;
import mx.com.zenlezo.utils.FormatUtils;

public class DetalleEntregaPaqueteDialogFragment extends BaseDialogFragment {

    @BindView(R.id.lblRecibio)
    TextView lblRecibio;

    @BindView(R.id.lblEntrego)
    TextView lblEntrego;

    @BindView(R.id.lblFechaEntrega)
    TextView lblFechaEntrega;

    DetalleEntregaPaqueteListener listener;
    Paquete model;

    /**
     * Model and listener are kept in plain fields. A dialog the system recreates has neither, so
     * it closes itself.
     */
    public static DetalleEntregaPaqueteDialogFragment newInstance(
            DetalleEntregaPaqueteListener listener,
            Paquete model) {

        // The fragment is built directly and given its data through setters, not through
        // arguments.
        DetalleEntregaPaqueteDialogFragment fragment = new DetalleEntregaPaqueteDialogFragment();

        fragment.setModel(model);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_detalle_entrega_paquete;
    }

    @Override
    protected void setContent() {
        // Checking only the listener is enough, because newInstance always sets both values
        // together.
        if (listener == null) { dismiss(); return; }
        lblRecibio.setText(model.getNombreEntregadoA());
        lblEntrego.setText(model.getNombreEntregadoPor());
        // The delivery time in milliseconds is formatted with d-MMM-yyyy: an unpadded day, the
        // short month name and a four-digit year.
        lblFechaEntrega.setText(FormatUtils.milisecondsDateToString(model.getfEntregado(), "d-MMM-yyyy"));
    }

    @OnClick(R.id.btnAceptar)
    public void onClickAceptar() {
        // The dialog is dismissed first, so the listener's work, such as the scanner restarting
        // its preview, runs after the dialog closes.
        getDialog().dismiss();
        listener.onClickAceptar();
    }

    public void setModel(Paquete model) {
        this.model = model;
    }

    public void setListener(DetalleEntregaPaqueteListener listener) {
        this.listener = listener;
    }

    public void show(AppCompatActivity activity) {
        // Every show uses this same fixed tag in the activity's fragment manager.
        show(activity.getSupportFragmentManager(), "DetalleEntregaPaqueteDialogFragment");
    }

    public interface DetalleEntregaPaqueteListener {
        void onClickAceptar();
    }

}
