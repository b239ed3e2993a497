package unnamed;

import android.view.View;

/**
 * Runs a native visio action when its view is clicked: kind 0 a control button, 1 a menu item.
 */
public final class ActionClick implements View.OnClickListener {
    public final ChangeListener action;
    public final int kind;

    public ActionClick(ChangeListener action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.action.get();
    }
}
