// Stands for the LiveKit SDK's RTCEngine publish state its transceiver lambda checks: the current
// one, and whether it was closed.
package unnamed;

public final class RoomState {
    public volatile boolean closed;
}
