package unnamed;

import android.app.Notification;
import android.content.Context;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The app's common notification settings: every card hides its texts on a locked screen and shows
 * instead a public version that only tells what kind of card it is. R8 merged kotlinx-coroutines'
 * launch into the same class; it hands on to the served library.
 */
public final class NotificationBuilders {

    /**
     * What the public version of a card says, by kind.
     */
    public static final class Description {
        public final String label;
        public final String text;

        Description(String label, String text) {
            this.label = label;
            this.text = text;
        }
    }

    private static final String HIDDEN_TEXT = "D\u00e9verrouillez pour voir le d\u00e9tail.";

    private NotificationBuilders() {}

    public static Description describe(CallState kind) {
        switch (kind) {
            case APPEL_ENTRANT:
                return new Description("Appel entrant", HIDDEN_TEXT);
            case APPEL_EN_COURS:
                return new Description("Appel en cours", HIDDEN_TEXT);
            case VISIO_EN_COURS:
                return new Description("Visio en cours", HIDDEN_TEXT);
            case MANQUE:
                return new Description("Appel manqu\u00e9", HIDDEN_TEXT);
            default:
                return new Description("Nouveau message", HIDDEN_TEXT);
        }
    }

    /**
     * A builder for the public version of a card of this kind, on the same channel, showing only
     * the kind's label.
     */
    public static NotificationBuilder createBuilder(Context context, String channelId, CallState kind,
            String category) {
        Description description = describe(kind);
        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        builder.notification.icon = 2131165357;
        builder.contentTitle = NotificationBuilder.limitText(description.label);
        builder.contentText = NotificationBuilder.limitText(description.text);
        builder.category = category;
        builder.visibility = Notification.VISIBILITY_PUBLIC;
        return builder;
    }

    /**
     * Makes the card private on a locked screen, where its public version stands in for it.
     */
    public static void applyDefaults(NotificationBuilder builder, Context context, String channelId, CallState kind,
            String category) {
        builder.visibility = Notification.VISIBILITY_PRIVATE;
        builder.publicVersion = createBuilder(context, channelId, kind, category).build();
    }

    /**
     * kotlinx-coroutines' launch$default as R8 outlined it: mask bit 1 leaves the context empty,
     * bit 2 the start at DEFAULT (the only start the callers leave to it).
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }

    // Play services' SafeParcelWriter, merged under this name: a field is an int header (id in the
    // low half, size in the high half, or 0xFFFF there and the size in the next int).

    public static int beginObjectHeader(android.os.Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        // The size is written back by finishObjectHeader once the body is known.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeHeader(android.os.Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(id | (size << 16));
        }
    }

    public static void writeList(android.os.Parcel parcel, int id, java.util.List list) {
        // A null list writes no field at all, as the reader then keeps its default.
        if (list == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeList(list);
        finishObjectHeader(parcel, start);
    }

    public static void finishObjectHeader(android.os.Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
