/*
 * Forwards a dismissal to the DialogHost, passing the host's stored dialog rather than the
 * DialogInterface received; it does nothing when the host holds no dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogHost owner;

    public DialogDismissListener(DialogHost owner) {
        this.owner = owner;
    }

    @Override // DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        DialogHost instance = this.owner;
        Dialog dialog2 = instance.dialog;
        if (dialog2 != null) {
            instance.onDismiss(dialog2);
        }
    }
}
