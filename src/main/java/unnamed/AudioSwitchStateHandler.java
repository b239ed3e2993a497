/*
 * Acts as a two-argument callback owned by a LocalParticipant, with kind choosing the behavior.
 * Kinds 0 and 1 take a participant and an identity and launch a ParticipantEventJob on the owner's
 * coroutine scope. Any other kind takes two connection states and, when they differ, either starts
 * or tears down the owner's audio switch handler and audio tracks. Here the handler's fields are
 * read and written only inside its monitor, so a start and a teardown cannot interleave.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import io.livekit.android.util.LKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

final public class AudioSwitchStateHandler
        extends ArityLambda
        // TwoArgFunction was kotlin's Function2; LaunchScope its CoroutineScope, UnitValue its Unit
        // and LogSettings the LKLog settings.
        implements Function2 {
    public final LocalParticipant owner;
    /**
     * 0 and 1 select the participant-job paths; any other value selects the connection-state path.
     */
    public final int kind;


    /**
     * Arity 2 matches the two arguments invoke expects.
     */
    public AudioSwitchStateHandler(LocalParticipant owner, int kind) {
        super(2);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ParticipantInfo participant = (ParticipantInfo) obj;
                String str = ((ParticipantIdentity) obj2).value;
                LocalParticipant localParticipant = this.owner;
                CoroutineScope scope = localParticipant.coroutineScope;
                // Invoking before coroutineScope is assigned ends in throwUninitialized, and the
                // following throw null makes sure the branch ends even if that call returns.
                if (scope == null) {
                    CallRingController.throwUninitialized("coroutineScope");
                    throw null;
                }
                // Kinds 0 and 1 differ only in the last ParticipantEventJob argument, so the job
                // itself decides what each kind does with the participant and identity.
                NotificationBuilders.launch(scope, null, (ParticipantEventJob) new ParticipantEventJob(localParticipant, participant, str, null, 0), 3);
                return Unit.INSTANCE;
            case 1:
                ParticipantInfo participant2 = (ParticipantInfo) obj;
                String str2 = ((ParticipantIdentity) obj2).value;
                LocalParticipant localParticipant2 = this.owner;
                CoroutineScope scope2 = localParticipant2.coroutineScope;
                if (scope2 == null) {
                    CallRingController.throwUninitialized("coroutineScope");
                    throw null;
                }
                NotificationBuilders.launch(scope2, null, (ParticipantEventJob) new ParticipantEventJob(localParticipant2, participant2, str2, null, 1), 3);
                return Unit.INSTANCE;
            default:
                ConnectionState state = (ConnectionState) obj;
                ConnectionState otherState = (ConnectionState) obj2;
                // Equal states do nothing; otherwise only ordinal 0 (start) and ordinal 2
                // (teardown) act, and every other ordinal returns without change.
                if (state != otherState) {
                    int ordinal = state.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 2) {
                            AudioSwitchHandler audioHandler = this.owner.audioHandler;
                            // Teardown detaches the switch from the field first, so a later start
                            // sees none and posts a fresh setup task.
                            synchronized (audioHandler) {
                                AudioSwitcher audioSwitch = audioHandler.audioSwitch;
                                audioHandler.audioSwitch = null;
                                Handler handler = audioHandler.handler;
                                if (handler != null) {
                                    // Clearing the queue before posting puts the stop task first,
                                    // and quitSafely still runs messages already queued, so that
                                    // task runs before the looper stops.
                                    handler.removeCallbacksAndMessages(null);
                                }
                                Handler handler2 = audioHandler.handler;
                                if (handler2 != null) {
                                    handler2.postAtFrontOfQueue(new AudioSwitchTask(1, audioSwitch));
                                }
                                HandlerThread handlerThread = audioHandler.handlerThread;
                                if (handlerThread != null) {
                                    handlerThread.quitSafely();
                                }
                                // Nulling both fields lets a later start build a new thread and
                                // handler.
                                audioHandler.handler = null;
                                audioHandler.handlerThread = null;
                            }
                            // Both audio tracks stop after the lock is released.
                            this.owner.primaryAudio.stop();
                            this.owner.secondaryAudio.stop();
                        }
                    } else {
                        AudioSwitchHandler audioHandler2 = this.owner.audioHandler;
                        synchronized (audioHandler2) {
                            // A leftover handler or thread means start ran twice without a
                            // teardown; this is only logged, at INFO when that level passes
                            // LKLog.loggingLevel, and the existing parts are reused.
                            if (audioHandler2.handler != null || audioHandler2.handlerThread != null) {
                                LogLevel level = LogLevel.INFO;
                                if (level.compareTo(LKLog.loggingLevel) >= 0) {
                                    LKLog.logger.log(level, null, "AudioSwitchHandler called start multiple times?");
                                }
                            }
                            if (audioHandler2.handlerThread == null) {
                                HandlerThread handlerThread2 = new HandlerThread("AudioSwitchHandlerThread");
                                handlerThread2.start();
                                audioHandler2.handlerThread = handlerThread2;
                            }
                            if (audioHandler2.handler == null) {
                                HandlerThread handlerThread3 = audioHandler2.handlerThread;
                                // getLooper waits until the newly started thread has its looper,
                                // so the Handler is bound to that thread.
                                Looper looper = handlerThread3.getLooper();
                                audioHandler2.handler = new Handler(looper);
                            }
                            // The setup task is posted only when no switch exists, and it goes
                            // ahead of everything else because the queue has just been cleared.
                            if (audioHandler2.audioSwitch == null) {
                                Handler handler3 = audioHandler2.handler;
                                if (handler3 != null) {
                                    handler3.removeCallbacksAndMessages(null);
                                }
                                Handler handler4 = audioHandler2.handler;
                                if (handler4 != null) {
                                    handler4.postAtFrontOfQueue(new AudioSwitchTask(0, audioHandler2));
                                }
                            }
                        }
                        // Only the primary track starts here, while teardown stops both.
                        this.owner.primaryAudio.start();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
