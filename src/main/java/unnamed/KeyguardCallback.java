package unnamed;

import android.app.KeyguardManager;

import com.fenlefen.phone.appels.AppelsPlugin;

/**
 * Hears how the keyguard dismissal asked by deverrouiller ended. Whatever the outcome, the page is
 * told the lock state again ("verrou"), since only the state it ends in matters to it.
 */
public final class KeyguardCallback extends KeyguardManager.KeyguardDismissCallback {
    public final AppelsPlugin plugin;

    public KeyguardCallback(AppelsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onDismissSucceeded() {
        this.plugin.sendLockState();
    }

    @Override
    public void onDismissCancelled() {
        this.plugin.sendLockState();
    }

    @Override
    public void onDismissError() {
        this.plugin.sendLockState();
    }
}
