// Stands for LiveKit's Participant (not served here), only the companion object of its Sid value
// class: it holds no state.
package io.livekit.android.room.participant;

public class Participant {

    public static final class Sid {

        public static final class Companion {
        }
    }
}
