// Stands for androidx.activity SystemBarStyle.auto's default detectDarkMode lambda
// ((Resources) -> Boolean), a kotlin Function1.
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class SharedLambdas implements Function1 {
    /** True when the resources' configuration is in night mode. */
    public static final SharedLambdas DETECT_DARK_MODE = new SharedLambdas();

    private SharedLambdas() {
    }

    @Override
    public Object invoke(Object resources) {
        int uiMode = ((Resources) resources).getConfiguration().uiMode;
        return Boolean.valueOf((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
    }
}
