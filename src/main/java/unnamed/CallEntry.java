package unnamed;

/**
 * One encrypted account call that was missed, as stored in the "fenlefen_manques_compte" list:
 * the call id (32 lowercase hex), whether it was a video call, the caller's name if known, and
 * when it was missed (epoch milliseconds).
 */
public final class CallEntry {
    public final String appel;
    public final boolean video;
    public final String nom;
    public final long quand;

    public CallEntry(String appel, boolean video, String nom, long quand) {
        this.appel = appel;
        this.video = video;
        this.nom = nom;
        this.quand = quand;
    }
}
