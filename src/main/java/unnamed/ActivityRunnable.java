package unnamed;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

/**
 * Work posted on the native visio's views, by kind: 0 places the thumbnail again once new system
 * insets have been laid out.
 */
public final class ActivityRunnable implements Runnable {
    public final ActiviteVisioNative activity;
    public final int kind;

    public ActivityRunnable(ActiviteVisioNative activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                this.activity.placeThumbnail(false);
                return;
            default:
                return;
        }
    }
}
