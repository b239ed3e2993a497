/*
 * Packs several small callbacks into one object: a kind number plus three untyped slots whose
 * meaning depends on the kind. get() casts the slots and runs the matching branch. Kind 0 and the
 * default branch both log a new receiver track at VERBOSE and pass receiver, track and streams to
 * the transport's TrackListener; they differ only in the owner type and in null checks. Kind 1
 * turns a list source into a List and hands it, with a context value, to a handler. The typed
 * constructor always builds the default-branch variant.
 */
package unnamed;

import io.livekit.android.util.LKLog;

import java.util.List;

import livekit.org.webrtc.MediaStream;
import livekit.org.webrtc.MediaStreamTrack;
import livekit.org.webrtc.RtpReceiver;

public final class AddTrackTask extends ArityLambda implements ChangeListener {
    /**
     * Branch selector for get(): 0 and 1 have their own cases, and 2 or any other value falls to
     * the default case.
     */
    public final int kind;
    /**
     * These three slots are cast per kind: for 0 and the default they are RtpReceiver,
     * MediaStream[] and PeerObserver or TransportConfig; for 1 they are HandlerHolder, ListSource
     * and RequestState.
     */
    public final Object target;
    public final Object arg;
    public final Object owner;

    /**
     * Builds a kind 2 task; transportConfig, the second parameter, goes into the owner slot.
     */
    public AddTrackTask(RtpReceiver receiver, TransportConfig transportConfig, MediaStream[] streams) {
        super(0);
        this.kind = 2;
        this.target = receiver;
        this.arg = streams;
        this.owner = transportConfig;
    }

    // run() was another spelling of ChangeListener.get() (kotlin's Function0.invoke); UnitValue is
    // kotlin.Unit, LogConfig/LogSink the LKLog settings and their logger (LogPrinter).
    @Override
    public final Object get() {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = 0;
        String joined = "";
        LogLevel level = LogLevel.VERBOSE;
        Object owner = this.owner;
        Object target = this.target;
        Object arg = this.arg;
        // kind selects which of the bundled tasks this instance runs
        switch (kind) {
            case 0:
                {
                    MediaStream[] streams = (MediaStream[]) arg;
                    RtpReceiver receiver = (RtpReceiver) target;
                    // Kind 0 returns Unit without logging or notifying when the receiver or stream
                    // array is null, or when the receiver has no track.
                    if (receiver != null && streams != null) {
                        MediaStreamTrack track = receiver.track();
                        if (track != null) {
                            // The message is built only when VERBOSE passes LKLog.loggingLevel;
                            // otherwise no strings are made.
                            if (level.compareTo(LKLog.loggingLevel) >= 0) {
                                LogPrinter sink = LKLog.logger;
                                StringBuilder builder = new StringBuilder("onAddTrack: ").append(track.id()).append(", ")
                                        .append(track.kind()).append(", ");
                                int length = streams.length;
                                for (; i < length; i++) {
                                    MediaStream stream = streams[i];
                                    // The builder already ends with ", " and each stream adds
                                    // another ", " before itself. Track v1 of kind video with
                                    // streams printing as A and B logs "onAddTrack: v1, video, ,
                                    // A, B", and with no streams the message ends in ", ".
                                    joined = new StringBuilder(joined).append(", ").append(stream).toString();
                                }
                                sink.log(level, null, builder.append(joined).toString());
                            }
                            // The listener is read through the owner on each call. When it is null
                            // the track is still logged, but nobody is notified.
                            TrackListener listener = ((PeerObserver) owner).transport.listener;
                            if (listener != null) {
                                listener.onAddTrack(receiver, track, streams);
                            }
                        }
                    }
                    return unit;
                }
            case 1:
                {
                    ListHandler handler = ((HandlerHolder) target).handler;
                    // Calling getClass() on a null handler throws NullPointerException here,
                    // before the list is built.
                    handler.getClass();
                    List list = ((ListSource) arg).toList();
                    // This kind returns the handler's result rather than Unit.
                    return handler.handle(((RequestState) owner).context.value, list);
                }
            default:
                {
                    // Callers must pass a non-null receiver, because track() is called on it
                    // directly. The stream array must also be non-null whenever VERBOSE logging is
                    // on, since its length is read then.
                    MediaStream[] streams = (MediaStream[]) arg;
                    RtpReceiver receiver = (RtpReceiver) target;
                    MediaStreamTrack track = receiver.track();
                    if (track != null) {
                        if (level.compareTo(LKLog.loggingLevel) >= 0) {
                            LogPrinter sink = LKLog.logger;
                            StringBuilder builder = new StringBuilder("onAddTrack: ").append(track.id()).append(", ")
                                    .append(track.kind()).append(", ");
                            int length = streams.length;
                            for (; i < length; i++) {
                                MediaStream stream = streams[i];
                                joined = new StringBuilder(joined).append(", ").append(stream).toString();
                            }
                            sink.log(level, null, builder.append(joined).toString());
                        }
                        TrackListener listener = ((TransportConfig) owner).transport.listener;
                        if (listener != null) {
                            listener.onAddTrack(receiver, track, streams);
                        }
                    }
                    return unit;
                }
        }
    }

    /**
     * The arguments fill target, arg and owner in order. i is stored as kind without a check, so
     * any value other than 0 or 1 runs the default branch.
     */
    public AddTrackTask(Object obj, Object obj2, Object obj3, int i) {
        super(0);
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
        this.owner = obj3;
    }
}
