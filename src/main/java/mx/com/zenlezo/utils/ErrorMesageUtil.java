/*
 * Logs a throwable and turns it into a message to show the user. Known account exceptions map to
 * fixed string resources, and everything else keeps its localized message.
 */
package mx.com.zenlezo.utils;

import android.util.Log;

import mx.com.zenlezo.ZenlezoApp;
import mx.com.zenlezo.R;
import mx.com.zenlezo.utils.exception.AutenticacionException;
import mx.com.zenlezo.utils.exception.InvalidUserException;
import mx.com.zenlezo.utils.exception.UsuarioInactivoException;
import mx.com.zenlezo.utils.exception.UsuarioSinAccesosException;

public final class ErrorMesageUtil {

    private static final String TAG = ErrorMesageUtil.class.getSimpleName();

    public static String build(Throwable e){
        Log.e(TAG,"error", e);
        String messageError = e.getLocalizedMessage();

        // Each line replaces the message only when its type matches, so the last matching check
        // wins. Strings are taken from the application context rather than LocaleUtils.
        // AutenticacionException uses its own getMessage text instead of a resource.
        messageError = e instanceof InvalidUserException ? ZenlezoApp.getContext().getString(R.string.msg_error_usuario_invalido) : messageError;
        messageError = e instanceof UsuarioInactivoException ? ZenlezoApp.getContext().getString(R.string.msg_error_usuario_inactivo) : messageError;
        messageError = e instanceof UsuarioSinAccesosException ? ZenlezoApp.getContext().getString(R.string.msg_error_usuario_sin_accesos) : messageError;
        messageError = e instanceof AutenticacionException ? e.getMessage() : messageError;

        return messageError;
    }
}
