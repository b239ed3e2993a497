// Stands for the LiveKit SDK's RoomEvent (not served here): the room events the native visio
// handles, sent by the media-less room stand-in (unnamed.LocalParticipant) or by whoever plays the
// server. Participants are their identities and tracks are plain objects (a remote video track is
// an unnamed.VideoTrackHolder).
package io.livekit.android.events;

public abstract class RoomEvent {

    public static final class TrackSubscribed extends RoomEvent {
        public final Object track;
        public final String participant;

        public TrackSubscribed(Object track, String participant) {
            this.track = track;
            this.participant = participant;
        }
    }

    public static final class TrackUnsubscribed extends RoomEvent {
        public final Object track;
        public final String participant;

        public TrackUnsubscribed(Object track, String participant) {
            this.track = track;
            this.participant = participant;
        }
    }

    public static final class ParticipantConnected extends RoomEvent {
        public final String participant;

        public ParticipantConnected(String participant) {
            this.participant = participant;
        }
    }

    public static final class ParticipantDisconnected extends RoomEvent {
        public final String participant;

        public ParticipantDisconnected(String participant) {
            this.participant = participant;
        }
    }

    public static final class Reconnecting extends RoomEvent {
    }

    public static final class Reconnected extends RoomEvent {
    }

    public static final class Disconnected extends RoomEvent {
        public final String reason;

        public Disconnected(String reason) {
            this.reason = reason;
        }
    }
}
