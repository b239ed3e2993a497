/*
 * Reports whether the current user is unlocked, via the UserManager system service.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

public abstract class UserUnlockState {

    public static boolean isUserUnlocked2(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
