// Stands for the LiveKit SDK's RTCEngine (not served here), only the fields and steps its
// transport configuration (RoomConnectCoroutine.kt) uses, under the short names the merged SDK
// code calls them by.
package io.livekit.android.room;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import livekit.org.webrtc.PeerConnection;
import unnamed.CompletableSignal;
import unnamed.OfferResult;
import unnamed.PeerConnectionWrapper;
import unnamed.RtcObserver;
import unnamed.SubscriberObserver;

public final class RTCEngine {
    // The signal client and the RTC thread token, handed on to the publisher's observer.
    public Object a;
    public Object d;
    public final PeerConnectionWrapper.Factory b = new PeerConnectionWrapper.Factory();
    public final SubscriberObserver x = new SubscriberObserver();
    // The configuration lock.
    public final Mutex Q = MutexKt.Mutex(false);
    // The transports once configured (PeerTransport or DualPeerTransport), null before.
    public Object A;
    // The publisher's observer in use.
    public RtcObserver w;
    // One-shot hand-overs of a publisher observer and transport to reuse.
    public RtcObserver z;
    public PeerConnectionWrapper y;
    // The local participant's sid from the join response.
    public String u;
    // Set when a reused transport was given the new configuration.
    public boolean N;
    // Whether the subscriber is the primary connection (its state is the engine's).
    public boolean L;
    // The engine's listener (the Room), told of each remote track added.
    public unnamed.TrackListener listener;
    // The publish state (l), the operation in progress if any (k) and the engine's connection
    // state (k()), as its transceiver lambda (TransceiverUpdateCoroutine) reads them.
    public unnamed.RoomState l = new unnamed.RoomState();
    public unnamed.PendingOperation k;
    public volatile unnamed.ConnectionState connectionState = unnamed.ConnectionState.DISCONNECTED;

    public unnamed.ConnectionState k() {
        return this.connectionState;
    }

    /** The peer connections' configuration for a join response and connect options. */
    public static PeerConnection.RTCConfiguration n(OfferResult joinResponse, CompletableSignal options) {
        return new PeerConnection.RTCConfiguration();
    }

    /**
     * Prepares a newly built publisher transport (the SDK opens its data channels there); the
     * stand-in has none to open.
     */
    public void f(PeerConnectionWrapper transport) {
    }
}
