/*
 * Checks that SplashActivity, with no session stored, starts LoginActivity: the started intent is
 * awaited from the splash's shadow and its component class compared.
 */
package mx.com.zenlezo;

import android.content.Intent;

import org.junit.Test;

import mx.com.zenlezo.presentation.login.LoginActivity;
import mx.com.zenlezo.presentation.splash.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTestBase {

    @Test
    public void withoutStoredUserOpensLogin() {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
