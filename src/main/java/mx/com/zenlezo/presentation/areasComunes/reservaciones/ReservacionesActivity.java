/*
 * Hosts the reservations screen through BaseFragmentActivity's hooks: a new ReservacionesFragment
 * as the primary fragment, the reservations title, and a back-arrow toolbar icon.
 */
package mx.com.zenlezo.presentation.areasComunes.reservaciones;

import androidx.fragment.app.Fragment;

import mx.com.zenlezo.R;
import mx.com.zenlezo.presentation.base.BaseFragmentActivity;

public class ReservacionesActivity extends BaseFragmentActivity {

  @Override
  protected Fragment crearFragmentoPrimario() {
    return ReservacionesFragment.newInstance();
  }

  @Override
  public int getTitleResId() {
    return R.string.title_reservaciones;
  }

  @Override
  protected int getIconToolbar() {
    return R.drawable.ic_keyboard_backspace_white_24dp;
  }
}
