package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenlefen.phone.appels.AppelsPlugin;

/**
 * Hears the user unlock the screen (USER_PRESENT, kind 1) and sends the page the new lock state.
 */
public final class PresenceReceiver extends BroadcastReceiver {
    public final int kind;
    public final AppelsPlugin plugin;

    public PresenceReceiver(int kind, AppelsPlugin plugin) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent != null ? intent.getAction() : null)) {
            this.plugin.sendLockState();
        }
    }
}
