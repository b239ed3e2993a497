package unnamed;

/**
 * The push token stats updates that need nothing but the time, chosen by kind: 3 a push came in
 * (ServicePush), so the count of rings without push starts again; 4 the station took the token
 * (PushNotifier.registerStationToken).
 */
public final class ConfigCallback implements Transform {
    public final int kind;

    public ConfigCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        PushTokenStats stats = (PushTokenStats) value;
        long now = System.currentTimeMillis();
        switch (kind) {
            case 3:
                return new PushTokenStats(stats.registeredAt, now, 0, stats.renewedAt, stats.lastInvalid,
                        stats.reportedAt);
            case 4:
                return new PushTokenStats(now, stats.lastPushAt, stats.ringsWithoutPush, stats.renewedAt,
                        stats.lastInvalid, stats.reportedAt);
            default:
                return stats;
        }
    }
}
