package unnamed;

import android.content.DialogInterface;

/**
 * The "Annuler" button of the biometric prompt (kind 0): the prompt ends as cancelled by the
 * user.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ResultCallback callback;

    public CancelClickListener(int kind, ResultCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.complete(false, "annule", null);
    }
}
