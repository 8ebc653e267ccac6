package mx.com.zenlezo.utils;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Timer;
import java.util.TimerTask;

import mx.com.zenlezo.R;

public final class AnimationUtil {

    public interface AnimationListener {
        public void onAnimationEnd();
    }

    /**
     * Plays R.anim.alpha on the view and calls the listener one second after the animation ends.
     */
    public static void start(final Activity activity, final View view, final AnimationListener listener) {
// cargamos la animación
        final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.alpha);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The delayed callback runs on this Timer's background thread, not the UI thread,
                // so the listener must post any view changes itself. The thread ends after it.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        listener.onAnimationEnd();
                        timer.cancel();
                    }
                }, 1 * 1000);

            }

        });

        view.startAnimation(animation);
    }
}
