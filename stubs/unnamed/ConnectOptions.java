// Stands for LiveKit's protobuf JoinResponse (livekit.LivekitRtc.JoinResponse, renamed; not served
// here), only what the engine's configuration reads: the local participant's details and the two
// transport choices (subscriber primary, fast publish).
package unnamed;

public final class ConnectOptions {
    private Details details;
    private boolean transportOptions;
    private boolean extraOptions;

    public boolean hasDetails() {
        return this.details != null;
    }

    public Details details() {
        return this.details;
    }

    public boolean transportOptions() {
        return this.transportOptions;
    }

    public boolean extraOptions() {
        return this.extraOptions;
    }

    /** Stands for the JoinResponse's ParticipantInfo, only its sid. */
    public static final class Details {
        private String label;

        public String label() {
            return this.label;
        }
    }
}
