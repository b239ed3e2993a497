package unnamed;

/**
 * The push token's health, as kept in prefs "fenlefen_jeton_push": when the token was last
 * registered with the station, when the last push came, how many station rings came without a
 * push, when the token was last renewed, the SHA-256 of the last token the station called invalid
 * ("" when none) and when it did. Times are epoch milliseconds, 0 when never.
 */
public final class PushTokenStats {
    public final long registeredAt;
    public final long lastPushAt;
    public final int ringsWithoutPush;
    public final long renewedAt;
    public final String lastInvalid;
    public final long reportedAt;

    public PushTokenStats(long registeredAt, long lastPushAt, int ringsWithoutPush, long renewedAt, String lastInvalid,
            long reportedAt) {
        this.registeredAt = registeredAt;
        this.lastPushAt = lastPushAt;
        this.ringsWithoutPush = ringsWithoutPush;
        this.renewedAt = renewedAt;
        this.lastInvalid = lastInvalid;
        this.reportedAt = reportedAt;
    }

    @Override
    public String toString() {
        return "PushTokenStats(registeredAt=" + registeredAt + ", lastPushAt=" + lastPushAt + ", ringsWithoutPush="
                + ringsWithoutPush + ", renewedAt=" + renewedAt + ", lastInvalid=" + lastInvalid + ", reportedAt="
                + reportedAt + ")";
    }
}
