package unnamed;

import kotlin.jvm.internal.Ref;

/**
 * Stats update when the station calls the token invalid: keeps the token's SHA-256 and the time it
 * said so, and asks for a renewal through the holder when one is due (see RenewalCheck).
 */
public final class InvalidTokenMark implements Transform {
    public final int kind;
    public final String hashed;
    public final Ref.BooleanRef renew;

    public InvalidTokenMark(int kind, String hashed, Ref.BooleanRef renew) {
        this.kind = kind;
        this.hashed = hashed;
        this.renew = renew;
    }

    @Override
    public Object apply(Object value) {
        PushTokenStats stats = (PushTokenStats) value;
        long now = System.currentTimeMillis();
        long renewedAt = stats.renewedAt;
        if (RenewalCheck.isDue(stats, now)) {
            renew.element = true;
            renewedAt = now;
        }
        return new PushTokenStats(stats.registeredAt, stats.lastPushAt, stats.ringsWithoutPush, renewedAt, hashed, now);
    }
}
