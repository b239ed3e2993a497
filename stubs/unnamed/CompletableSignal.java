// Stands for LiveKit's ConnectOptions (io.livekit.android.ConnectOptions, renamed; not served
// here), only the choice the engine's configuration reads: one peer connection or two.
package unnamed;

public final class CompletableSignal {
    public boolean singleConnection;
}
