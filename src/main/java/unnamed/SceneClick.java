package unnamed;

import android.view.View;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

/**
 * Clicks on the native visio's scene, by kind: 0 the flip button swaps the two videos, 1 the tab
 * brings the collapsed thumbnail back, 2 a tap on the large video shows or hides the controls,
 * 3 a tap outside an open menu closes it.
 */
public final class SceneClick implements View.OnClickListener {
    public final ActiviteVisioNative activity;
    public final int kind;

    public SceneClick(ActiviteVisioNative activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ActiviteVisioNative activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.setSwapped(!activity.getSwapped());
                activity.attachTracks();
                activity.scheduleControlsHide();
                return;
            case 1:
                activity.setThumbnailToggled(false);
                activity.attachTracks();
                activity.placeThumbnail(false);
                activity.scheduleControlsHide();
                return;
            case 2:
                activity.setControlsVisible(!activity.controlsVisible);
                return;
            case 3:
                activity.closeMenu();
                return;
            default:
                return;
        }
    }
}
