// Stands for androidx core's ViewCompat.AccessibilityPaneVisibilityManager (R8-renamed): it
// tracks whether the views it watches are shown.
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Map;
import java.util.WeakHashMap;

public final class ViewListenerB implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
    public final WeakHashMap<View, Boolean> shownStates = new WeakHashMap<>();

    @Override
    public void onGlobalLayout() {
        // Only records each view's state; androidx also sends a pane-appeared or pane-disappeared
        // accessibility event when it changes.
        for (Map.Entry<View, Boolean> entry : shownStates.entrySet()) {
            View view = entry.getKey();
            entry.setValue(view.isShown() && view.getWindowVisibility() == View.VISIBLE);
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
