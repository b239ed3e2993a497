package unnamed;

import android.view.View;

/**
 * Runs when a native visio control has finished fading (kind 0): a control faded out becomes
 * invisible and disabled, so that it can no longer be touched. A control faded in was already made
 * visible before its fade.
 */
public final class FadeEnd implements Runnable {
    public final View view;
    public final boolean visible;
    public final int kind;

    public FadeEnd(View view, boolean visible, int kind) {
        this.view = view;
        this.visible = visible;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!this.visible) {
            this.view.setVisibility(View.INVISIBLE);
            this.view.setEnabled(false);
        }
    }
}
