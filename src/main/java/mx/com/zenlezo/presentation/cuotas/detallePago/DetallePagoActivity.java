/*
 * Hosts the payment detail screen, using DetallePagoFragment as its only fragment and a back-arrow
 * toolbar icon.
 */
package mx.com.zenlezo.presentation.cuotas.detallePago;

import androidx.fragment.app.Fragment;

import mx.com.zenlezo.R;
import mx.com.zenlezo.presentation.base.BaseFragmentActivity;

public class DetallePagoActivity extends BaseFragmentActivity {

    @Override
    protected Fragment crearFragmentoPrimario() {
        return DetallePagoFragment.newInstance();
    }

    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }
}
