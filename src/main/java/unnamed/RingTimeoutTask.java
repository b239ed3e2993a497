package unnamed;

import android.util.Log;

import com.fenlefen.phone.appels.push.ServiceSonnerie;

/**
 * Runs on the ringing service's handler. Kind 0 is the ring timeout posted by startRinging
 * (5 to 60 s): the call was not picked up in time. Kind 1 is a stop request posted by
 * CallRingController.stopRinging. Both end the ringing the same way.
 */
public final class RingTimeoutTask implements Runnable {

    public final ServiceSonnerie service;
    public final int kind;

    public RingTimeoutTask(ServiceSonnerie service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Log.i("FenleFenSonnerie", "sonnerie expir\u00e9e");
                service.stopRinging();
                return;
            default:
                service.stopRinging();
        }
    }
}
