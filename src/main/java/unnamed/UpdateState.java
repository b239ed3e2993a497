package unnamed;

/**
 * Where the in-app update stands: its step, the bytes received of total (0 when unknown), and the
 * error text of a failed update.
 */
public final class UpdateState {
    public final UpdateStatus phase;
    public final long received;
    public final long total;
    public final String error;

    public UpdateState(UpdateStatus phase, long received, long total, String error) {
        this.phase = phase;
        this.received = received;
        this.total = total;
        this.error = error;
    }

    /**
     * Each set bit of mask leaves its value at the default instead: 2 received, 4 total (0), 8 error
     * (null).
     */
    public UpdateState(UpdateStatus phase, long received, long total, String error, int mask) {
        this(phase, (mask & 2) != 0 ? 0L : received, (mask & 4) != 0 ? 0L : total, (mask & 8) != 0 ? null : error);
    }
}
