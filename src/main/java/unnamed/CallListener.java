package unnamed;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

/**
 * Hears whether a phone call holds the microphone (CallFlags.listener). Kind 1 is the native
 * visio's: it works its microphone out again on its UI thread, which reads CallFlags.micLocked.
 */
public final class CallListener {
    public final int kind;
    public final Object target;

    public CallListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void accept(boolean micTaken) {
        switch (this.kind) {
            case 1:
                final ActiviteVisioNative activity = (ActiviteVisioNative) this.target;
                activity.runOnUiThread(activity::updateMicrophone);
                return;
            default:
                return;
        }
    }
}
