/*
 * Stands for firebase-messaging's com.google.firebase.messaging.FirebaseMessagingService (Firebase
 * messaging is not served), with the callbacks ServicePush overrides. Nothing here talks to Google:
 * the start delivers a push by calling onMessageReceived on the service, and a new token through
 * handleNewToken, off the main thread as the library does (a push may call the station and wait up
 * to 6 s for the app).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A data message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The install's push token changed. */
    public void onNewToken(String token) {
    }

    /** The library's hand-over of a new token: it becomes the install's token, then onNewToken runs. */
    public final void handleNewToken(String token) {
        FirebaseMessaging.getInstance().setToken(token);
        onNewToken(token);
    }
}
