package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

import io.livekit.android.events.RoomEvent;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Handles the native visio's room events (kind 0), on its UI thread: the remote video goes to the
 * large view as it comes and goes, arrivals, departures and reconnections show a short status
 * label, and a room that disconnects ends the visio (falling back to the web page if it never
 * showed a remote image).
 */
public final class RoomEventCollector implements FlowCollector<Object> {
    /** How long a status label stays shown. */
    public static final long STATUS_MS = 3000L;

    public final int kind;
    public final ActiviteVisioNative activity;

    public RoomEventCollector(int kind, ActiviteVisioNative activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object emit(Object event, Continuation<? super kotlin.Unit> completion) {
        ActiviteVisioNative activity = this.activity;
        if (activity.getFinishing()) {
            return kotlin.Unit.INSTANCE;
        }
        if (event instanceof RoomEvent.TrackSubscribed) {
            Object track = ((RoomEvent.TrackSubscribed) event).track;
            if (track instanceof VideoTrackHolder) {
                VideoTrackHolder previous = activity.getPrimaryTrack();
                if (previous != null && previous != track) {
                    detach(activity, previous);
                }
                activity.setPrimaryTrack((VideoTrackHolder) track);
                activity.attachTracks();
            }
        } else if (event instanceof RoomEvent.TrackUnsubscribed) {
            Object track = ((RoomEvent.TrackUnsubscribed) event).track;
            if (track != null && track == activity.getPrimaryTrack()) {
                detach(activity, (VideoTrackHolder) track);
                activity.setPrimaryTrack(null);
                activity.attachTracks();
            }
        } else if (event instanceof RoomEvent.ParticipantConnected) {
            showStatus(activity, "Votre correspondant a rejoint la visio", true);
        } else if (event instanceof RoomEvent.ParticipantDisconnected) {
            showStatus(activity, "Votre correspondant a quitt\u00e9 la visio", true);
        } else if (event instanceof RoomEvent.Reconnecting) {
            // Shown until the room is back.
            showStatus(activity, "Reconnexion\u2026", false);
        } else if (event instanceof RoomEvent.Reconnected) {
            showStatus(activity, "Connexion r\u00e9tablie", true);
        } else if (event instanceof RoomEvent.Disconnected) {
            activity.fallBackToWebPage("salle d\u00e9connect\u00e9e : " + ((RoomEvent.Disconnected) event).reason, false);
            activity.endCall();
        }
        return kotlin.Unit.INSTANCE;
    }

    private static void detach(ActiviteVisioNative activity, VideoTrackHolder track) {
        track.removeSink(activity.getGrande());
        track.removeSink(activity.getPetite());
    }

    /**
     * Shows a status label in the middle of the scene, in place of the current one. A transient
     * label is removed after STATUS_MS unless another one replaced it.
     */
    public static void showStatus(ActiviteVisioNative activity, String text, boolean temporary) {
        FrameLayout root = activity.getRacine();
        TextView current = activity.getStatusView();
        if (current != null) {
            root.removeView(current);
        }
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(activity.color(2131034912));
        label.setTextSize(14.0f);
        int horizontal = (int) activity.dp(16);
        int vertical = (int) activity.dp(8);
        label.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(activity.color(2131034923));
        background.setCornerRadius(activity.dp(999));
        label.setBackground(background);
        root.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        activity.setStatusView(label);
        if (temporary) {
            activity.handler.postDelayed(new DispatchRunnable(1, activity, label), STATUS_MS);
        }
    }
}
