package unnamed;

import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

import kotlin.jvm.internal.Ref;

/**
 * Pinching the native visio's thumbnail: it grows or shrinks while the fingers move, then snaps to
 * the nearest of ThumbnailSizes in its corner. scaling stays set until the fingers leave, so that
 * the end of a pinch is not taken for a drag.
 */
public final class ThumbnailScale implements ScaleGestureDetector.OnScaleGestureListener {
    /** How far the thumbnail may be scaled while pinching, either way. */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 2.0f;

    public final Ref.BooleanRef scaling;
    public final ActiviteVisioNative activity;

    public ThumbnailScale(Ref.BooleanRef scaling, ActiviteVisioNative activity) {
        this.scaling = scaling;
        this.activity = activity;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        FrameLayout thumbnail = this.activity.getVignette();
        this.scaling.element = true;
        thumbnail.animate().cancel();
        thumbnail.setPivotX(thumbnail.getWidth() / 2.0f);
        thumbnail.setPivotY(thumbnail.getHeight() / 2.0f);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        FrameLayout thumbnail = this.activity.getVignette();
        float scale = thumbnail.getScaleX() * detector.getScaleFactor();
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        thumbnail.setScaleX(scale);
        thumbnail.setScaleY(scale);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        ActiviteVisioNative activity = this.activity;
        FrameLayout thumbnail = activity.getVignette();
        float shownWidth = thumbnail.getWidth() * thumbnail.getScaleX();
        int best = 0;
        float bestGap = Float.MAX_VALUE;
        for (int i = 0; i < ThumbnailSizes.sizes.length; i++) {
            float gap = Math.abs(activity.dp(ThumbnailSizes.sizes[i].getWidth()) - shownWidth);
            if (gap < bestGap) {
                bestGap = gap;
                best = i;
            }
        }
        activity.setSizeIndex(best);
        activity.placeThumbnail(true);
    }
}
