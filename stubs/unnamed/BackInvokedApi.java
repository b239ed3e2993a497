// Stands for androidx.activity's ComponentActivity.Api33Impl (not served here).
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

public final class BackInvokedApi {
    private BackInvokedApi() {
    }

    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }
}
