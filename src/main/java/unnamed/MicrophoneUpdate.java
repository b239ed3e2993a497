package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The native visio's coroutine that turns the room's microphone on or off (launched on its scope).
 * completion is the continuation a suspend lambda is built with, null when launched.
 */
public final class MicrophoneUpdate implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final LocalParticipant session;
    public final boolean enabled;
    public final Continuation<?> completion;

    public MicrophoneUpdate(LocalParticipant session, boolean enabled, Continuation<?> completion) {
        this.session = session;
        this.enabled = enabled;
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        this.session.localMember.setSourceEnabled(MediaSourceType.MICROPHONE, this.enabled);
        return kotlin.Unit.INSTANCE;
    }
}
