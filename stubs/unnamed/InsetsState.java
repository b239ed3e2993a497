// Stands for androidx core's view.WindowInsetsCompat (R8-renamed; androidx.core is not served):
// the platform WindowInsets wrapped.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class InsetsState {
    public final WindowInsets insets;

    public InsetsState(WindowInsets insets) {
        this.insets = insets;
    }

    public static InsetsState wrap(WindowInsets insets, View view) {
        if (insets == null) {
            throw new NullPointerException();
        }
        return new InsetsState(insets);
    }
}
