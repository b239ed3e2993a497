// Stands for LiveKit's generated ParticipantInfo message, the element of a participant list.
package unnamed;

public final class ParticipantInfo {
}
