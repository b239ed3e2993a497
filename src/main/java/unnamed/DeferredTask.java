package unnamed;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

/**
 * A delayed task of the native visio, by kind: 1 hides the controls after the inactivity delay,
 * unless a menu is open (the menu keeps them shown until it closes).
 */
public final class DeferredTask implements Runnable {
    public final ActiviteVisioNative activity;
    public final int kind;

    public DeferredTask(ActiviteVisioNative activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ActiviteVisioNative activity = this.activity;
        switch (this.kind) {
            case 1:
                if (activity.overlayLayout == null && activity.controlsVisible) {
                    activity.setControlsVisible(false);
                }
                return;
            default:
                return;
        }
    }
}
