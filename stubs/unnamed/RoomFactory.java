// Stands for the LiveKit SDK's LiveKit.create(context, options) (R8-renamed; not served here):
// a new room, here the media-less stand-in LocalParticipant.
package unnamed;

import android.content.Context;

public final class RoomFactory {
    private RoomFactory() {
    }

    public static LocalParticipant create(Context context, RoomOptions options) {
        return new LocalParticipant(context, options);
    }
}
