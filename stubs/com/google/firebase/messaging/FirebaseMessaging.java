/*
 * Stands for firebase-messaging's com.google.firebase.messaging.FirebaseMessaging (Firebase
 * messaging is not served). The token is made once per install and kept in the app's own
 * preferences, so it stays the same across starts, as FCM's does until the app data is cleared;
 * without an application it lasts for the process.
 */
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import unnamed.PendingTask;

public final class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private String processToken;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** A task already completed with the install's token. */
    public PendingTask getToken() {
        return PendingTask.forResult(token());
    }

    /** deleteToken(): forgets the install's token, so the next getToken makes a new one. */
    public synchronized PendingTask deleteToken() {
        setToken(null);
        return PendingTask.forResult(null);
    }

    /**
     * The install's token becomes this one (null: none): a token the push service handed over
     * (FirebaseMessagingService.handleNewToken), a new one, or none after deleteToken.
     */
    synchronized void setToken(String token) {
        processToken = token;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("jeton", token).commit();
        }
    }

    private synchronized String token() {
        SharedPreferences prefs = prefs();
        String token = prefs != null ? prefs.getString("jeton", null) : processToken;
        if (token == null) {
            token = newToken();
            setToken(token);
        }
        return token;
    }

    /** The app's own preferences, or null without an application (the token then lasts for the process). */
    private static SharedPreferences prefs() {
        Application application = ActivityThread.currentApplication();
        return application != null ? application.getSharedPreferences("com.google.firebase.messaging", 0) : null;
    }

    /** The shape of an FCM token: an installation id, ':', then an opaque part. */
    private static String newToken() {
        SecureRandom random = new SecureRandom();
        byte[] installation = new byte[16];
        byte[] opaque = new byte[100];
        random.nextBytes(installation);
        random.nextBytes(opaque);
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(installation, flags).substring(0, 22) + ":APA91b"
                + Base64.encodeToString(opaque, flags);
    }
}
