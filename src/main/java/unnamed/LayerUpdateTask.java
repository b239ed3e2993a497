/*
 * Runs one of three cancellable jobs chosen by kind, and returns null without acting when the
 * Canceller reports cancellation. Kind 0 switches a WebRTC sender's encodings on or off to match
 * the requested video layers, and writes the parameters back only if something changed. Kind 1
 * runs a ChangeListener unless the peer connection wrapper is closed. Any other kind detaches a
 * VideoSink from a track holder and returns the result of removing it from the holder's sinks.
 */
package unnamed;

import io.livekit.android.util.LKLog;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import livekit.org.webrtc.RtpParameters;
import livekit.org.webrtc.RtpSender;
import livekit.org.webrtc.VideoSink;

public final class LayerUpdateTask implements Callable {
    /**
     * The kind must match the types of target and data. Kind 0 takes an RtpSender with
     * LayerRequests, kind 1 a PeerConnectionWrapper with a ChangeListener, and any other kind a
     * VideoTrackHolder with a VideoSink. A mismatch fails with ClassCastException.
     */
    public final int kind;
    public final Canceller canceller;
    public final Object target;
    public final Object data;

    public LayerUpdateTask(Canceller canceller, Object target, Object data, int kind) {
        this.kind = kind;
        this.canceller = canceller;
        this.target = target;
        this.data = data;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Object result = null;
        Object data = this.data;
        Object target = this.target;
        Canceller canceller = this.canceller;
        switch (kind) {
            case 0: {
                List layerStates = (LayerRequests) data;
                RtpSender sender = (RtpSender) target;
                if (!canceller.isCancelled()) {
                    try {
                        boolean changed = false;
                        // Encodings are edited on this parameters object and take effect only when
                        // it is passed to setParameters below.
                        RtpParameters params = sender.getParameters();
                        List<RtpParameters.Encoding> paramsList;
                        if (params != null && (paramsList = params.encodings) != null) {
                            RtpParameters.Encoding activeEncoding = (RtpParameters.Encoding) Lists.firstOrNull(paramsList);
                            String scalabilityMode = activeEncoding != null ? activeEncoding.scalabilityMode : null;
                            if (scalabilityMode != null) {
                                // SVC: the single encoding stays active while any layer is enabled
                                RtpParameters.Encoding firstEncoding = (RtpParameters.Encoding) Lists.first(paramsList);
                                // This finds the highest-ranked enabled quality, but only whether
                                // it stays OFF matters. OFF means no layer is enabled, so the
                                // encoding is deactivated. With LOW and HIGH enabled, the result
                                // is HIGH, which keeps the encoding active.
                                VideoQuality targetQuality = VideoQuality.OFF;
                                for (VideoLayer layer : (List<VideoLayer>) layerStates) {
                                    if (layer.isEnabled()) {
                                        if (targetQuality == VideoQuality.OFF || layer.getQuality().getRank() > targetQuality.getRank()) {
                                            targetQuality = layer.getQuality();
                                        }
                                    }
                                }
                                if (targetQuality == VideoQuality.OFF) {
                                    // Active flags change only when they differ from the request,
                                    // so an unchanged state leaves changed false and skips
                                    // setParameters.
                                    if (firstEncoding.active) {
                                        // DebugLog was another invented name of LKLog.
                                        if (LogLevel.VERBOSE.compareTo(LKLog.loggingLevel) >= 0) {
                                            LKLog.logger.log(LogLevel.VERBOSE, null, "setting svc track to disabled");
                                        }
                                        firstEncoding.active = false;
                                        changed = true;
                                    }
                                } else {
                                    if (!firstEncoding.active) {
                                        if (LogLevel.VERBOSE.compareTo(LKLog.loggingLevel) >= 0) {
                                            LKLog.logger.log(LogLevel.VERBOSE, null, "setting svc track to enabled");
                                        }
                                        firstEncoding.active = true;
                                        changed = true;
                                    }
                                }
                            } else {
                                // Simulcast: each layer maps to the encoding with the matching rid
                                for (VideoLayer layer : (List<VideoLayer>) layerStates) {
                                    String targetId;
                                    // Quality ordinals 0, 1 and 2 map to rids "q", "h" and "f".
                                    // Any other quality has no rid and is skipped.
                                    switch (layer.getQuality().ordinal()) {
                                        case 0: targetId = "q"; break;
                                        case 1: targetId = "h"; break;
                                        case 2: targetId = "f"; break;
                                        default: targetId = null; break;
                                    }
                                    Object targetIdObj = targetId;
                                    if (targetIdObj == null) continue;
                                    Iterator it = paramsList.iterator();
                                    Object candidate = null;
                                    while (it.hasNext()) {
                                        Object item = it.next();
                                        // The first encoding whose rid equals the target is taken,
                                        // with null rids compared without throwing.
                                        if (CallRingController.nullSafeEquals(((RtpParameters.Encoding) item).rid, targetIdObj)) {
                                            candidate = item;
                                            break;
                                        }
                                    }
                                    RtpParameters.Encoding match2 = (RtpParameters.Encoding) candidate;
                                    if (match2 == null) {
                                        // A sender with one encoding and no matching rid treats
                                        // that encoding as the low layer, so a LOW request still
                                        // controls it. Other unmatched layers are ignored.
                                        if (paramsList.size() == 1 && layer.getQuality() == VideoQuality.LOW) {
                                            match2 = (RtpParameters.Encoding) Lists.first(paramsList);
                                        } else {
                                            match2 = null;
                                        }
                                        if (match2 == null) continue;
                                    }
                                    if (match2.active != layer.isEnabled()) {
                                        match2.active = layer.isEnabled();
                                        if (LogLevel.VERBOSE.compareTo(LKLog.loggingLevel) >= 0) {
                                            LKLog.logger.log(LogLevel.VERBOSE, null,
                                                    "setting layer " + layer.getQuality() + " to " + layer.isEnabled());
                                        }
                                        changed = true;
                                    }
                                }
                            }
                            if (changed) {
                                sender.setParameters(params);
                            }
                        }
                    } catch (Exception ex) {
                        LogLevel lvl = LogLevel.WARN;
                        if (lvl.compareTo(LKLog.loggingLevel) >= 0) {
                            LKLog.logger.log(lvl, ex, "Exception caught while setting publishing layers.");
                        }
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 1:
                result = null;
                // The listener runs only when the task is not cancelled and the wrapper's closed
                // flag is unset. Otherwise the result is null.
                if (!canceller.isCancelled() && !((PeerConnectionWrapper) target).closed.get()) {
                    // invoke() was kotlin's name of ChangeListener.get().
                    return ((ChangeListener) data).get();
                }
                return result;
            default:
                VideoSink sink = (VideoSink) data;
                VideoTrackHolder holder = (VideoTrackHolder) target;
                if (!canceller.isCancelled()) {
                    // removeSink is skipped on a disposed holder, but the sink is still removed
                    // from the holder's sinks either way.
                    if (!holder.isDisposed()) {
                        holder.getTrack().removeSink(sink);
                    }
                    result = holder.sinks.remove(sink);
                }
                return result;
        }
    }
}
