/*
 * Passes path components to TextUtils.join with a "/" separator, skipping the call when none are
 * given.
 */
package re.fenlefen.phone;

import android.text.TextUtils;

public final class Logger {

    public static final class Companion {
        public static void joinPath(String... comps) {
            if (comps.length == 0) {
                return;
            }
            TextUtils.join("/", comps);
        }
    }
}
