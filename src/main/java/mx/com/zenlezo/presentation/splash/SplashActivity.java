/*
 * Shows the splash layout, animates its root view and, when the animation ends, picks the next
 * screen from the stored user. A complete stored user goes to a menu chosen by user type, and
 * anything else goes to login.
 */
package mx.com.zenlezo.presentation.splash;

import android.content.Intent;
import android.widget.RelativeLayout;

import butterknife.BindView;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.concierge.MenuConciergeActivity;
import mx.com.zenlezo.presentation.controlAcceso.MenuControlAccesoActivity;
import mx.com.zenlezo.presentation.login.LoginActivity;
import mx.com.zenlezo.presentation.menu.MenuActivity;
import mx.com.zenlezo.utils.AnimationUtil;

public class SplashActivity extends BaseActivity
        implements AnimationUtil.AnimationListener {

    /**
     * Root layout that AnimationUtil animates; this activity is also the listener told when the
     * animation ends.
     */
    @BindView(R.id.ly)              RelativeLayout ly;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setContent() {
        AnimationUtil.start(this, ly, this);
    }

    @Override
    public void onAnimationEnd() {
        // Only a stored user whose condominium has the custom-logo setting present, whatever its
        // value, goes to a menu; a missing user, condominium or setting sends the user to login.
        if (UserPreferences.getUsuario() != null && UserPreferences.getUsuario().getCondominio() != null
                && UserPreferences.getUsuario().getCondominio().getShowCustomLogo() != null) {
            // The type is matched ignoring case, so "con" also opens MenuActivity; a type matching
            // none of the three starts no activity.
            if (UserPreferences.getUsuario().getTipoUsuario().equalsIgnoreCase("CON")) startActivity(new Intent(this, MenuActivity.class));
            else if(UserPreferences.getUsuario().getTipoUsuario().equalsIgnoreCase("SCAN")) startActivity(new Intent(this, MenuControlAccesoActivity.class));
            else if(UserPreferences.getUsuario().getTipoUsuario().equalsIgnoreCase("PAK")) startActivity(new Intent(this, MenuConciergeActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
