// Stands for the LiveKit SDK's Room SuspendLambda that handles a participant update from the
// server (kind 0 or 1 picks the event). The stand-in room has no server and no remote state, so
// the job completes at once.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ParticipantEventJob implements Function2 {
    public final LocalParticipant room;
    public final ParticipantInfo participant;
    public final String identity;
    public final int kind;

    public ParticipantEventJob(LocalParticipant room, ParticipantInfo participant, String identity, Continuation completion, int kind) {
        this.room = room;
        this.participant = participant;
        this.identity = identity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
