/*
 * Shows a message as a row of short toasts, one after another, to stretch how long it stays on
 * screen. Both overloads work the same way, one taking a string resource id and the other a
 * literal string.
 */
package mx.com.zenlezo.ui.controls;

import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import mx.com.zenlezo.ZenlezoApp;

public final class CustomToast {

    public static void show(int message_id, int backgroundResource, int textColor, int duration){
        // Integer halving sets the number of LENGTH_SHORT toasts queued. For example, 5 gives 2
        // toasts, and 0 or 1 gives none, so nothing is shown.
        duration = duration / 2;

        for(int i=0; i < duration; i++){
            Toast toast = Toast.makeText(ZenlezoApp.getContext(), ZenlezoApp.getContext().getString(message_id), Toast.LENGTH_SHORT);

            // From Android R a text toast's getView returns null, so styling is only applied on
            // older versions.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                View view = toast.getView();
                view.setBackgroundResource(backgroundResource);

                TextView text = view.findViewById(android.R.id.message);
                text.setTextColor(textColor);
            }
            toast.show();
        }
    }

    public static void show(String message, int backgroundResource, int textColor, int duration){
        duration = duration / 2;

        for(int i=0; i < duration; i++){
            Toast toast = Toast.makeText(ZenlezoApp.getContext(), message, Toast.LENGTH_SHORT);

            // This is the same version check as in the first overload.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                View view = toast.getView();
                view.setBackgroundResource(backgroundResource);

                TextView text = view.findViewById(android.R.id.message);
                text.setTextColor(textColor);
            }
            toast.show();
        }
    }
}
