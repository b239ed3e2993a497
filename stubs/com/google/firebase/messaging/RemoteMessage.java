/*
 * Stands for firebase-messaging's com.google.firebase.messaging.RemoteMessage (Firebase messaging
 * is not served): a push as the service receives it. Only its data payload is used; the start
 * builds one from the key/value pairs it delivers.
 */
package com.google.firebase.messaging;

import java.util.Map;

import unnamed.DataMap;

public final class RemoteMessage {

    private final DataMap data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new DataMap();
        if (data != null) {
            this.data.putAll(data);
        }
    }

    /** The data payload, as the androidx ArrayMap the library hands out. */
    public Map<String, String> getData() {
        return data;
    }
}
