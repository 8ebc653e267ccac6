/*
 * Hosts the contact screen by giving the base activity a new ContactoFragment as its primary
 * fragment and a back-arrow icon for its toolbar.
 */
package mx.com.zenlezo.presentation.contacto;

import androidx.fragment.app.Fragment;

import mx.com.zenlezo.R;
import mx.com.zenlezo.presentation.base.BaseFragmentActivity;

public class ContactoActivity extends BaseFragmentActivity {

    @Override
    protected Fragment crearFragmentoPrimario() {
        return ContactoFragment.newInstance();
    }

    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }
}
