// Stands for the LiveKit SDK's Participant.Identity value class: a participant's identity text.
package unnamed;

public final class ParticipantIdentity {
    public final String value;

    public ParticipantIdentity(String value) {
        this.value = value;
    }
}
