// Stands for the companion object of LiveKit's Participant.Sid value class: it holds no state.
package io.livekit.android.room.participant;

public final class Participant$Sid$Companion {
}
