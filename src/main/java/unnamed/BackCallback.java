package unnamed;

import android.window.OnBackInvokedCallback;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

/**
 * The native visio's Back from API 33, where the system no longer calls onBackPressed once a
 * callback is registered. Kind 0 does what onBackPressed does: close an open menu, else end the
 * call.
 */
public final class BackCallback implements OnBackInvokedCallback {
    public final int kind;
    public final ActiviteVisioNative activity;

    public BackCallback(int kind, ActiviteVisioNative activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onBackInvoked() {
        switch (this.kind) {
            case 0:
                if (this.activity.overlayLayout != null) {
                    this.activity.closeMenu();
                } else {
                    this.activity.endCall();
                }
                return;
            default:
                return;
        }
    }
}
