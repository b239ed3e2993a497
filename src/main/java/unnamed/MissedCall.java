package unnamed;

/**
 * A station call missed while the app was closed, as the push told it: the ring id, the caller's
 * number when it is a dialable one, a label (identified name, contact, colleague or "Appel
 * masqué") and when it was received (epoch ms). Number and label may be null.
 */
public final class MissedCall {
    public final String callId;
    public final String number;
    public final String label;
    public final long time;

    public MissedCall(String callId, String number, String label, long time) {
        this.callId = callId;
        this.number = number;
        this.label = label;
        this.time = time;
    }
}
