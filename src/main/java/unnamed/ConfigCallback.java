package unnamed;

/**
 * The push token stats updates that need no argument, chosen by kind: 3 a push came in
 * (ServicePush), so the count of rings without push starts again; 4 the station took the token
 * (PushNotifier.registerStationToken); 5 the station rang with no push since (TokenCheckRunnable),
 * counted.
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
            case 5:
                return new PushTokenStats(stats.registeredAt, stats.lastPushAt, stats.ringsWithoutPush + 1,
                        stats.renewedAt, stats.lastInvalid, stats.reportedAt);
            default:
                return stats;
        }
    }
}
