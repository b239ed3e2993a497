// Stands for androidx core's view.AccessibilityDelegateCompat (R8-renamed; androidx.core is not
// served): a compat delegate and the platform delegate it puts on views.
package unnamed;

import android.view.View;

public class AccessibilityDelegateWrapper {
    public final View.AccessibilityDelegate platformDelegate;

    public AccessibilityDelegateWrapper() {
        this.platformDelegate = new AccessibilityDelegateMarker(this);
    }
}
