/*
 * Picks resources and locales from the language saved on the logged-in user. The suffix "en-US"
 * selects US English, and any other suffix selects Spanish for Spain. FormatUtils uses getString
 * for its day names.
 */
package mx.com.zenlezo.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import mx.com.zenlezo.ZenlezoApp;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Usuario;

public final class LocaleUtils {

    public static Resources getResources() {

        Usuario usuario = UserPreferences.getUsuario();
        Context context = ZenlezoApp.getContext();

        // With no stored user, the app's default resources are used.
        if (usuario == null) {
            return context.getResources();
        }

        Locale locale = UserPreferences.getUsuario().getIdiomaPorDefecto().getSufijo().equals("en-US")
                ? new Locale("en", "US")
                : new Locale("es","ES");
        Configuration conf = ZenlezoApp.getContext().getResources().getConfiguration();
        // Works on a copy so the application context's own configuration is not changed. The
        // localized resources come from a new context.
        conf = new Configuration(conf);
        conf.setLocale(locale);
        Context localizedContext = ZenlezoApp.getContext().createConfigurationContext(conf);

        return localizedContext.getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    /**
     * Unlike getResources, this reads the user with no null check, so a logged-in user must be
     * stored.
     */
    public static Locale getLocal(){
        return UserPreferences.getUsuario().getIdiomaPorDefecto().getSufijo().equals("en-US")
                ? new Locale("en", "US")
                : new Locale("es","ES");
    }

    /**
     * Always forces US English, whatever the user chose, and also sets it as the JVM default. From
     * API 17 it returns a new context. On older versions it changes the given resources in place
     * and returns the same context.
     */
    public static Context updateResources(Context context) {
        Locale locale = new Locale("en", "US");
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }
}
