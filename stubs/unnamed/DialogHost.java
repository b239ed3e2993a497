// Stands for androidx fragment's DialogFragment (R8-renamed; androidx.fragment is not served):
// the host that owns a dialog and hears its dismissal.
package unnamed;

import android.content.DialogInterface;
import android.app.Dialog;

public class DialogHost implements DialogInterface.OnDismissListener {
    public Dialog dialog;

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
