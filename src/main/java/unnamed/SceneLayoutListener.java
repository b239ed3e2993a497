package unnamed;

import android.view.View;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

/**
 * Places the native visio's thumbnail again when the scene changes size (first layout, rotation,
 * split screen), since its corner position depends on the scene's size.
 */
public final class SceneLayoutListener implements View.OnLayoutChangeListener {
    public final ActiviteVisioNative activity;

    public SceneLayoutListener(ActiviteVisioNative activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            this.activity.placeThumbnail(false);
        }
    }
}
