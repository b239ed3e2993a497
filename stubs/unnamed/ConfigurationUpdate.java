// Stands for a LiveKit SDK lambda of RTCEngine (renamed; not served here): gives a reused
// transport's peer connection the new configuration.
package unnamed;

import livekit.org.webrtc.PeerConnection;

public final class ConfigurationUpdate implements Runnable {
    public final PeerConnectionWrapper transport;
    public final PeerConnection.RTCConfiguration configuration;

    public ConfigurationUpdate(PeerConnectionWrapper transport, PeerConnection.RTCConfiguration configuration) {
        this.transport = transport;
        this.configuration = configuration;
    }

    @Override
    public void run() {
        this.transport.connection.setConfiguration(this.configuration);
    }
}
