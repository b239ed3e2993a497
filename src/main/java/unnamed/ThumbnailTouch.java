/*
 * Each touch goes first to the pinch detector, then to the tap detector unless a drag is under
 * way, and then through a down, move and up sequence of its own. All the gesture state lives in
 * Ref holders passed in, so any other listener given the same holders sees and changes it. A drag
 * is measured from the raw screen position at the down event. A release after a drag stores a
 * corner in the activity and asks it to place the thumbnail.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

import kotlin.jvm.internal.Ref;

/**
 * Touches on the native visio's thumbnail: taps and pinches go to their detectors; a finger that
 * moves past the touch slop drags the thumbnail, which on release snaps to the corner of the
 * screen quarter its centre is in. downX/downY hold where the finger went down (screen
 * coordinates) and viewX/viewY where the thumbnail was then.
 */
public final class ThumbnailTouch implements View.OnTouchListener {
    public final GestureDetector gestures;
    public final ScaleGestureDetector scaleGestures;
    public final Ref.FloatRef downX;
    public final Ref.FloatRef downY;
    public final Ref.FloatRef viewX;
    public final Ref.FloatRef viewY;
    public final Ref.BooleanRef dragging;
    public final Ref.BooleanRef scaling;
    public final ActiviteVisioNative activity;

    public ThumbnailTouch(GestureDetector gestures, ScaleGestureDetector scaleGestures, Ref.FloatRef downX,
            Ref.FloatRef downY, Ref.FloatRef viewX, Ref.FloatRef viewY, Ref.BooleanRef dragging, Ref.BooleanRef scaling,
            ActiviteVisioNative activity) {
        this.gestures = gestures;
        this.scaleGestures = scaleGestures;
        this.downX = downX;
        this.downY = downY;
        this.viewX = viewX;
        this.viewY = viewY;
        this.dragging = dragging;
        this.scaling = scaling;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The pinch detector sees every event, including the second finger's, so a pinch can begin
        // at any point of a touch.
        this.scaleGestures.onTouchEvent(event);
        // A drag is not also a tap: the tap detector only sees touches that do not drag.
        if (!this.dragging.element) {
            this.gestures.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping a running placement animation makes getX and getY report where the
                // thumbnail stands now, which the drag offsets are added to.
                view.animate().cancel();
                this.downX.element = event.getRawX();
                this.downY.element = event.getRawY();
                this.viewX.element = view.getX();
                this.viewY.element = view.getY();
                this.dragging.element = false;
                this.scaling.element = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // While a pinch runs or several fingers are down, moves never drag, and the down
                // position is left as it was.
                if (this.scaling.element || event.getPointerCount() > 1) {
                    return true;
                }
                float dx = event.getRawX() - this.downX.element;
                float dy = event.getRawY() - this.downY.element;
                if (!this.dragging.element) {
                    int slop = ViewConfiguration.get(this.activity).getScaledTouchSlop();
                    // Squared distances avoid a square root: with a slop of 8 px, a move of (5, 6)
                    // gives 61 ≤ 64, so no drag starts yet.
                    if (dx * dx + dy * dy <= (float) slop * slop) {
                        return true;
                    }
                    this.dragging.element = true;
                }
                // The position is the start plus the whole offset since the down event, so small
                // errors do not add up over many moves.
                view.setX(this.viewX.element + dx);
                view.setY(this.viewY.element + dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.dragging.element && !this.scaling.element) {
                    snapToCorner(view);
                }
                // Clearing both flags lets the next touch reach the tap detector again.
                this.dragging.element = false;
                this.scaling.element = false;
                return true;
            default:
                return true;
        }
    }

    private void snapToCorner(View view) {
        ActiviteVisioNative activity = this.activity;
        View root = activity.getRacine();
        // The thumbnail's centre is compared with half the root's size: with a root 1080 px wide,
        // x 600 and width 300, the centre at 750 is past 540, so the thumbnail goes right.
        boolean left = view.getX() + view.getWidth() / 2.0f < root.getWidth() / 2.0f;
        boolean top = view.getY() + view.getHeight() / 2.0f < root.getHeight() / 2.0f;
        ThumbnailCorner corner;
        if (top) {
            corner = left ? ThumbnailCorner.HAUT_GAUCHE : ThumbnailCorner.HAUT_DROIT;
        } else {
            corner = left ? ThumbnailCorner.BAS_GAUCHE : ThumbnailCorner.BAS_DROIT;
        }
        activity.setThumbnailCorner(corner);
        activity.placeThumbnail(true);
    }
}
