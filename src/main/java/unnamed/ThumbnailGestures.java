package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

/**
 * Taps on the native visio's thumbnail: a tap swaps the two videos, a double tap collapses the
 * thumbnail into the side tab (the tab brings it back).
 */
public final class ThumbnailGestures extends GestureDetector.SimpleOnGestureListener {
    public final ActiviteVisioNative activity;

    public ThumbnailGestures(ActiviteVisioNative activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // The detector reports later gestures only when the down event is taken.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        ActiviteVisioNative activity = this.activity;
        activity.setSwapped(!activity.getSwapped());
        activity.attachTracks();
        activity.scheduleControlsHide();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        ActiviteVisioNative activity = this.activity;
        activity.setThumbnailToggled(true);
        activity.attachTracks();
        return true;
    }
}
