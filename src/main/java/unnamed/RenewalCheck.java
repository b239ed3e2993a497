package unnamed;

import kotlin.jvm.internal.Ref;

/**
 * Stats update for a token the station already called invalid: a renewal is due at most once per
 * RENEWAL_INTERVAL_MS, so a token that stays invalid is not renewed on every registration. It
 * says so through the holder, and stamps the renewal when it allows one.
 */
public final class RenewalCheck implements Transform {
    /** One hour between two renewals of the push token. */
    public static final long RENEWAL_INTERVAL_MS = 3600000L;

    public final Ref.BooleanRef renew;
    public final int kind;

    public RenewalCheck(Ref.BooleanRef renew, int kind) {
        this.renew = renew;
        this.kind = kind;
    }

    /**
     * Whether a renewal is due at now; a clock set back also allows one.
     */
    public static boolean isDue(PushTokenStats stats, long now) {
        long elapsed = now - stats.renewedAt;
        return elapsed < 0 || elapsed >= RENEWAL_INTERVAL_MS;
    }

    @Override
    public Object apply(Object value) {
        PushTokenStats stats = (PushTokenStats) value;
        long now = System.currentTimeMillis();
        if (!isDue(stats, now)) {
            return stats;
        }
        renew.element = true;
        return new PushTokenStats(stats.registeredAt, stats.lastPushAt, stats.ringsWithoutPush, now, stats.lastInvalid,
                stats.reportedAt);
    }
}
