/*
 * Checks runtime permissions. The hasPermission and hasPermissions variants start the system
 * request at once when something is missing, so the caller gets false now and the user's answer
 * later in its result callback, under REQUEST_PERMISSION. isPermissionGranted only checks and
 * never asks.
 */
package mx.com.zenlezo.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public final class PermissionHelper {

    public static int REQUEST_PERMISSION = 1000;

    private PermissionHelper() { }

    public static boolean hasPermission(Activity context, String permission) {

        boolean granted = ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

        if(!granted) {
            ActivityCompat.requestPermissions(context, new String[]{permission}, REQUEST_PERMISSION);
        }

        return granted;
    }

    /**
     * Sends the request through the fragment, so the result reaches the fragment's callback rather
     * than the activity's.
     */
    public static boolean hasPermission(Activity context, Fragment fragment, String permission) {

        boolean granted = ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

        if(!granted) {
            fragment.requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
        }

        return granted;
    }

    public static boolean isPermissionGranted(Activity context, String permission) {
        return ActivityCompat
                .checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Activity context, String[] permissions) {

        boolean granted = true;

        // Stops at the first denied permission. An empty array leaves granted true, so nothing is
        // requested.
        for (String permission : permissions) {
            granted = ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if(!granted) break;
        }


        if(!granted) {
            // Asks for the whole array, including permissions that are already granted.
            ActivityCompat.requestPermissions(context, permissions, REQUEST_PERMISSION);
        }

        return granted;
    }

    public static boolean hasPermissions(Activity context, Fragment fragment, String[] permissions) {

        boolean granted = true;

        for (String permission : permissions) {
            granted = ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if(!granted) break;
        }


        if(!granted) {
            fragment.requestPermissions(permissions, REQUEST_PERMISSION);
        }

        return granted;
    }
}
