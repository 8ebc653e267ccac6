/*
 * Stores the signed-in Usuario as one Gson JSON string under a single key in a private
 * SharedPreferences file, and rebuilds the object on every read. getUsuario and getCondominio both
 * re-parse that stored JSON. Both return null when nothing has been saved or after clear.
 */
package mx.com.zenlezo.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import mx.com.zenlezo.ZenlezoApp;
import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Usuario;

import org.apache.commons.lang3.StringUtils;

public final class UserPreferences {

    private static final String TAG = UserPreferences.class.getSimpleName();
    private static final String PREFERENCES_FILE_NAME = "ZenlezoPreferences";
    private static final String KEY_USER = "Usuario";

    /**
     * Sent as the SKey field by the service calls in this code.
     */
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * Serializes the whole user. A null argument only logs a warning and leaves any stored session
     * as it was. apply() writes to disk asynchronously, but later reads in the same process
     * already see the new value.
     */
    public static void setUsuario(Usuario usuario) {
        if (usuario == null) {
            Log.w(TAG, "No se puede asignar null como sesión predeterminada.");
            return;
        }

        SharedPreferences.Editor editor = getSharedPreferences(ZenlezoApp.getContext()).edit();
        editor.putString(KEY_USER, new Gson().toJson(usuario));
        editor.apply();
    }

    /**
     * A missing or empty value returns null, so callers that chain getters on the result need a
     * saved session first.
     */
    public static Usuario getUsuario() {
        String user = getSharedPreferences(ZenlezoApp.getContext()).getString(KEY_USER, "");
        if (StringUtils.isEmpty(user)) {
            return null;
        }

        return new Gson().fromJson(user, Usuario.class);
    }

    /**
     * Parses the full user again only to return its condominium.
     */
    public static Condominio getCondominio() {
        String user = getSharedPreferences(ZenlezoApp.getContext()).getString(KEY_USER, "");
        if (StringUtils.isEmpty(user)) {
            return null;
        }

        Usuario usuario = new Gson().fromJson(user, Usuario.class);
        return usuario.getCondominio();
    }

    /**
     * Removes every key in the preferences file, not only the user.
     */
    public static void clear() {
        SharedPreferences.Editor editor = getSharedPreferences(ZenlezoApp.getContext()).edit();
        editor.clear();
        editor.apply();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }
}
