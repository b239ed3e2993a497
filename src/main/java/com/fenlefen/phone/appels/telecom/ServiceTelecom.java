/*
 * Android Telecom connection service that hands each connection request to TelecomCallManager,
 * passing false for outgoing and true for incoming requests, and reports failed requests the same
 * way. When the system signals that another call has taken the focus, it gives the focus up at
 * once.
 */
package com.fenlefen.phone.appels.telecom;

import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.PhoneAccountHandle;
import android.util.Log;

import unnamed.TelecomCallManager;

/**
 * Service de connexions vers le téléphone.
 */
public final class ServiceTelecom extends ConnectionService {

    @Override
    public Connection onCreateOutgoingConnection(
        final PhoneAccountHandle accountHandle, final ConnectionRequest request) {
        // The application context is passed rather than the service itself.
        return TelecomCallManager.createConnection(getApplicationContext(), request, false);
    }

    @Override
    public void onCreateOutgoingConnectionFailed(
        final PhoneAccountHandle accountHandle, final ConnectionRequest request) {
        TelecomCallManager.onConnectionFailed(request, false);
    }

    @Override
    public Connection onCreateIncomingConnection(
        final PhoneAccountHandle accountHandle, final ConnectionRequest request) {
        return TelecomCallManager.createConnection(getApplicationContext(), request, true);
    }

    @Override
    public void onCreateIncomingConnectionFailed(
        final PhoneAccountHandle accountHandle, final ConnectionRequest request) {
        TelecomCallManager.onConnectionFailed(request, true);
    }

    @Override
    public void onConnectionServiceFocusLost() {
        // Un autre appel du téléphone prend le focus : on le relâche
        Log.i("FenleFenTelecom", "un autre appel du t\u00e9l\u00e9phone prend la main");
        // Telecom expects this acknowledgement after a focus loss; this class holds no state of
        // its own to release first.
        connectionServiceFocusReleased();
    }
}
