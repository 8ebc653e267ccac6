/*
 * Keeps the application context in a static field set in onCreate, so code without a Context can
 * reach resources, and registers the FontAwesome icon module with Iconify at start-up.
 */
package mx.com.zenlezo;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

public class ZenlezoApp extends MultiDexApplication {

    public static final String TAG = ZenlezoApp.class.getSimpleName();
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        Iconify.with(new FontAwesomeModule());
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

}
