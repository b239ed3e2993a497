package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.os.Build;

import com.fenlefen.phone.appels.AppelsPlugin;
import com.fenlefen.phone.appels.push.ServiceSonnerie;

/**
 * Delayed checks of the calls plug-in, chosen by kind:
 * 0 and 1, posted 600 ms and 1500 ms after a resume, send the lock state again, since a keyguard
 * dismissed at the resume is only gone a moment later;
 * 2 is the end check after a call or a ring: once no call goes on and nothing rings, the activity
 * stops showing over the lock screen, so the lock screen comes back.
 */
public final class ControlsRunnable implements Runnable {
    public final AppelsPlugin plugin;
    public final int kind;

    public ControlsRunnable(AppelsPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
            case 1:
                this.plugin.sendLockState();
                return;
            case 2:
                if (this.plugin.inCall || ServiceSonnerie.foregroundId != 0) {
                    return;
                }
                final Activity activity = this.plugin.activity;
                final KeyguardManager keyguard = activity.getSystemService(KeyguardManager.class);
                if (keyguard == null || !keyguard.isKeyguardLocked()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 27) {
                    activity.setShowWhenLocked(false);
                    activity.setTurnScreenOn(false);
                }
                // FLAG_SHOW_WHEN_LOCKED | FLAG_TURN_SCREEN_ON, as the activity sets them for a call.
                activity.getWindow().clearFlags(0x280000);
                this.plugin.sendLockState();
                return;
            default:
                return;
        }
    }
}
