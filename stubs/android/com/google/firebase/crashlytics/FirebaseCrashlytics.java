// Stand-in for com.google.firebase:firebase-crashlytics (not served here): Crashlytics is a cloud service, so reports only go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, "setCustomKey: " + key + "=" + value);
    }

    public void setUserId(String userId) {
        Log.i(TAG, "setUserId: " + userId);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "recordException", throwable);
    }
}
