// Stands for the RTCEngine operation still running (a reconnect) that holds transceiver updates
// back while it is pending.
package unnamed;

public interface PendingOperation {
    boolean isPending();
}
