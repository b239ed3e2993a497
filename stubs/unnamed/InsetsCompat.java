// Stands for androidx.core ViewCompat.setOnApplyWindowInsetsListener, on the platform listener.
package unnamed;

import android.view.View;

public final class InsetsCompat {

    private InsetsCompat() {
    }

    public static void setOnApplyListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
