// Stands for WebRTC's AddIceObserver: told whether adding a remote ICE candidate worked.
package unnamed;

public interface CandidateSink {
    void onAddSuccess();

    void onAddFailure(String error);
}
