/*
 * Reports connectivity as true whenever the system has an active network info object. It does not
 * check whether that network is actually connected.
 */
package mx.com.zenlezo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import mx.com.zenlezo.ZenlezoApp;

public final class NetworkUtils {

    private NetworkUtils(){}

    public static boolean isNetworkEnabled(){
        ConnectivityManager cm = (ConnectivityManager) ZenlezoApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null;
    }

}
