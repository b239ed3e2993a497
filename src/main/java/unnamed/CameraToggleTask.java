package unnamed;

import android.util.Log;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The native visio's coroutine that applies the wanted camera state (cameraOn) to the room: the
 * camera button shows it, the camera is published or muted, and the local video goes to the
 * thumbnail or leaves it. completion is the continuation a suspend lambda is built with, null when
 * launched.
 */
public final class CameraToggleTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final LocalParticipant session;
    public final ActiviteVisioNative activity;
    public final Continuation<?> completion;

    public CameraToggleTask(LocalParticipant session, ActiviteVisioNative activity, Continuation<?> completion) {
        this.session = session;
        this.activity = activity;
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        ActiviteVisioNative activity = this.activity;
        // A session released meanwhile is left alone.
        if (activity.mediaSession != this.session) {
            return kotlin.Unit.INSTANCE;
        }
        boolean wanted = activity.cameraOn;
        activity.setCameraEnabled(wanted);
        activity.refreshControlButtons();
        try {
            this.session.localMember.setSourceEnabled(MediaSourceType.CAMERA, wanted);
        } catch (RuntimeException e) {
            Log.w("NorvaVisio", "cam\u00e9ra : changement impossible", e);
            activity.setCameraEnabled(this.session.localMember.isEnabled(MediaSourceType.CAMERA));
            activity.refreshControlButtons();
            return kotlin.Unit.INSTANCE;
        }
        VideoTrackHolder local = null;
        if (wanted) {
            TrackPublication publication = this.session.localMember.publicationFor(MediaSourceType.CAMERA);
            Object track = publication != null ? publication.track() : null;
            if (track instanceof VideoTrackHolder) {
                local = (VideoTrackHolder) track;
            }
        }
        VideoTrackHolder previous = activity.getSecondaryTrack();
        if (previous != null && previous != local) {
            // attachTracks only detaches the tracks it still holds, so the old one is detached here.
            previous.removeSink(activity.getGrande());
            previous.removeSink(activity.getPetite());
        }
        activity.setSecondaryTrack(local);
        activity.attachTracks();
        return kotlin.Unit.INSTANCE;
    }
}
