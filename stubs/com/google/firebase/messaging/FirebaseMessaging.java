/*
 * Stands for firebase-messaging's com.google.firebase.messaging.FirebaseMessaging (Firebase
 * messaging is not served). getInstance() is the library's name (AppelsPlugin's decompiled calls
 * say `c()`); `f()` is the obfuscated getToken(). The token is made once per install and kept in
 * the app's own preferences, so it stays the same across starts, as FCM's does until the app data
 * is cleared; without an application it lasts for the process.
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

    /** getToken(): a task already completed with the install's token. */
    public PendingTask f() {
        return PendingTask.forResult(token());
    }

    /** deleteToken(): forgets the install's token, so the next getToken makes a new one. */
    public synchronized PendingTask deleteToken() {
        processToken = null;
        Application application = ActivityThread.currentApplication();
        if (application != null) {
            application.getSharedPreferences("com.google.firebase.messaging", 0).edit().remove("jeton").commit();
        }
        return PendingTask.forResult(null);
    }

    /** A token the push service handed over (FirebaseMessagingService.handleNewToken) becomes the install's. */
    synchronized void setToken(String token) {
        processToken = token;
        Application application = ActivityThread.currentApplication();
        if (application != null) {
            application.getSharedPreferences("com.google.firebase.messaging", 0).edit().putString("jeton", token).commit();
        }
    }

    private synchronized String token() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            if (processToken == null) {
                processToken = newToken();
            }
            return processToken;
        }
        SharedPreferences prefs = application.getSharedPreferences("com.google.firebase.messaging", 0);
        String token = prefs.getString("jeton", null);
        if (token == null) {
            token = newToken();
            prefs.edit().putString("jeton", token).commit();
        }
        return token;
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
