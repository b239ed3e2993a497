// Stands for androidx.core ViewCompat.requestApplyInsets.
package unnamed;

import android.view.View;

public final class InsetsRequester {

    private InsetsRequester() {
    }

    /**
     * Unlike ViewCompat, no requestFitSystemWindows fallback below API 20.
     */
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
