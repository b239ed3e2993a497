// Stands for androidx.core's NotificationCompat.Builder (R8-renamed; androidx.core is not served):
// the fields the callers set directly, setFlag, addAction, setStyle and build(), which hands every
// field on to the platform android.app.Notification.Builder for the builder's channel.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

/**
 * Collects notification settings in public fields and in the held Notification; build() then
 * copies them onto a platform Notification.Builder for channelId, turning the ongoing, alert-once
 * and auto-cancel flag bits into their setters and adding the actions and the style's platform
 * style.
 */
public final class NotificationBuilder {
    /** NotificationCompat's limit on the length of each text it passes on. */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    /** Holds icon, when, vibrate and flags until build(), as NotificationCompat's mNotification. */
    public final Notification notification;
    public final ArrayList<Notification.Action> actions = new ArrayList<>();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public PendingIntent fullScreenIntent;
    public String category;
    public String groupKey;
    public int priority;
    public int visibility;
    public Notification publicVersion;
    public long timeoutAfter;
    public boolean usesChronometer;
    public IncomingCallStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.notification = new Notification();
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;
    }

    /**
     * Cuts a text to 5120 characters, as NotificationCompat does before handing it on.
     */
    public static CharSequence limitText(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public NotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
        Icon actionIcon = icon != 0 ? Icon.createWithResource(context, icon) : null;
        actions.add(new Notification.Action.Builder(actionIcon, limitText(title), intent).build());
        return this;
    }

    public NotificationBuilder setStyle(IncomingCallStyle style) {
        this.style = style;
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        int flags = notification.flags;
        // Only the fields named here reach the platform builder, so sound, lights and ticker set
        // on notification are dropped, unlike NotificationCompat, which copies those too.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setOngoing((flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setVibrate(notification.vibrate)
                .setCategory(category)
                .setGroup(groupKey)
                .setPriority(priority)
                .setVisibility(visibility)
                .setPublicVersion(publicVersion)
                .setUsesChronometer(usesChronometer);
        if (fullScreenIntent != null) {
            builder.setFullScreenIntent(fullScreenIntent, (flags & Notification.FLAG_HIGH_PRIORITY) != 0);
        }
        if (timeoutAfter > 0) {
            builder.setTimeoutAfter(timeoutAfter);
        }
        for (Notification.Action action : actions) {
            builder.addAction(action);
        }
        if (style != null) {
            builder.setStyle(style.platformStyle);
        }
        return builder.build();
    }
}
