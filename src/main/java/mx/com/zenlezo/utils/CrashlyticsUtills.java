/*
 * Sends user and error data to Firebase Crashlytics. establecerClaves tags later reports with the
 * user's ID under the key UID, and recordException logs a throwable without crashing the app.
 */
package mx.com.zenlezo.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import mx.com.zenlezo.domain.Usuario;

public class CrashlyticsUtills {

    private static final String UID = "UID";

    public static void establecerClaves(Usuario usuario) {

        // A null user leaves any earlier key untouched.
        if(usuario == null) return;

        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setCustomKey(UID, usuario.getuID());
    }

    public static void recordException(Throwable throwable) {
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.recordException(throwable);
    }
}
