// Stands for androidx core's AccessibilityDelegateCompat.AccessibilityDelegateAdapter
// (R8-renamed): the platform delegate a compat delegate installs on a view.
package unnamed;

import android.view.View;

public class AccessibilityDelegateMarker extends View.AccessibilityDelegate {
    public final AccessibilityDelegateWrapper compat;

    public AccessibilityDelegateMarker(AccessibilityDelegateWrapper compat) {
        this.compat = compat;
    }
}
