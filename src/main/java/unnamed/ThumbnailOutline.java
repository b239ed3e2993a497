package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

/**
 * Rounds the native visio's thumbnail (12 dp corners); the thumbnail clips its video to it.
 */
public final class ThumbnailOutline extends ViewOutlineProvider {
    public final ActiviteVisioNative activity;

    public ThumbnailOutline(ActiviteVisioNative activity) {
        this.activity = activity;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.activity.dp(12));
    }
}
