/*
 * Value type around a participant id string: equality compares value through
 * CallRingController.nullSafeEquals, hashing uses the string's own hash, and toString prints as
 * Sid(value=abc).
 */
package unnamed;

import io.livekit.android.room.participant.Participant;

public final class ParticipantSid {
    /**
     * One shared LiveKit Participant.Sid companion instance.
     */
    public static final Participant.Sid.Companion Companion = new Participant.Sid.Companion();
    public final String value;

    public ParticipantSid(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof ParticipantSid) && CallRingController.nullSafeEquals(this.value, ((ParticipantSid) other).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return StringConcat.join("Sid(value=", this.value, ')');
    }
}
