package unnamed;

import android.os.Handler;
import android.telecom.TelecomManager;
import android.util.Log;

import kotlin.jvm.internal.Ref;

/**
 * Runs every second after the system put a FenleFenConnection on hold, when the app may read the
 * phone's call state: once a call of the phone (a managed call) has been seen and is over, the
 * connection is resumed as if the system had asked. It stops when the call is resumed or ended
 * another way, and gives up when no phone call shows within 30 checks (the hold then came from
 * another calling app, and the user resumes by hand). self holds this task, seen whether a phone
 * call was seen, checks how many checks found none.
 */
public final class PhoneCallWatcher implements Runnable {
    public final FenleFenConnection connection;
    public final Ref.ObjectRef self;
    public final TelecomManager manager;
    public final Ref.BooleanRef seen;
    public final Ref.ObjectRef checks;
    public final Handler handler;

    public PhoneCallWatcher(FenleFenConnection connection, Ref.ObjectRef self, TelecomManager manager,
            Ref.BooleanRef seen, Ref.ObjectRef checks, Handler handler) {
        this.connection = connection;
        this.self = self;
        this.manager = manager;
        this.seen = seen;
        this.checks = checks;
        this.handler = handler;
    }

    @Override
    public void run() {
        FenleFenConnection connection = this.connection;
        if (connection.ended || !connection.heldBySystem) {
            return;
        }
        this.self.element = this;
        boolean inPhoneCall;
        try {
            inPhoneCall = this.manager.isInManagedCall();
        } catch (SecurityException e) {
            Log.i("DemoVoipTelecom", "état des appels du téléphone retiré : reprise à la main");
            return;
        }
        if (inPhoneCall) {
            this.seen.element = true;
        } else if (this.seen.element) {
            Log.i("DemoVoipTelecom", "appel du téléphone terminé : reprise de l'appel");
            TelecomCallManager.setHold(connection, false);
            return;
        } else {
            int count = this.checks.element == null ? 0 : (Integer) this.checks.element;
            if (count >= 30) {
                Log.i("DemoVoipTelecom", "aucun appel du téléphone en cours : reprise à la main");
                return;
            }
            this.checks.element = count + 1;
        }
        this.handler.postDelayed((Runnable) this.self.element, 1000L);
    }
}
