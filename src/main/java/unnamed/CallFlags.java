package unnamed;

/**
 * Call state shared between the calls plug-in and the native visio: whether a phone call holds the
 * microphone (set by the page through microAppel), and the visio that wants to hear of it.
 */
public final class CallFlags {
    public static volatile boolean micLocked;
    public static volatile CallListener listener;

    private CallFlags() {
    }
}
