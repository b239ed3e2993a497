package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

/**
 * A long press on a native visio control button tells what the button does (its label), since
 * the buttons only show icons.
 */
public final class HintLongClick implements View.OnLongClickListener {
    public final ActiviteVisioNative activity;
    public final int label;
    public final View anchor;

    public HintLongClick(ActiviteVisioNative activity, int label, View anchor) {
        this.activity = activity;
        this.label = label;
        this.anchor = anchor;
    }

    @Override
    public boolean onLongClick(View view) {
        this.anchor.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        Toast.makeText(this.activity, this.activity.getString(this.label), Toast.LENGTH_SHORT).show();
        // Reading the hint counts as an interaction, so the controls stay a while longer.
        this.activity.scheduleControlsHide();
        return true;
    }
}
