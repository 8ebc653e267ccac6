/*
 * Receives token refreshes from Firebase Cloud Messaging and, after the superclass handling, only
 * logs that one happened, never the token itself.
 */
package mx.com.zenlezo.infraestructure.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import mx.com.zenlezo.ZenlezoApp;

public class ZenlezoFirebaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(ZenlezoApp.TAG, "onNewToken: token refreshed");
    }
}
