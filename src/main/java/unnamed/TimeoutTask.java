package unnamed;

import android.util.Log;

/**
 * Work on a push-announced Telecom call, run on TelecomCallManager.mainHandler. The kind says
 * which:
 * 0 the call was answered from its notification (key is the push id without "push:"): the
 *   system is told the placeholder is now active, so it stops showing it as ringing;
 * 1 90 s after a push announced the call (key is "push:<id>"): a placeholder that no call of
 *   the page took over by then is ended, as missed while it still rings.
 */
public final class TimeoutTask implements Runnable {
    public final String key;
    public final int kind;

    public TimeoutTask(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                CallSession session;
                synchronized (TelecomCallManager.lock) {
                    session = (CallSession) TelecomCallManager.connections.get("push:" + this.key);
                    if (session != null) {
                        session.state = SessionState.ACTIF;
                    }
                }
                FenleFenConnection connection = session != null ? session.connection : null;
                if (connection != null) {
                    connection.applyState(SessionState.ACTIF);
                }
                return;
            }
            default: {
                CallSession session;
                synchronized (TelecomCallManager.lock) {
                    session = (CallSession) TelecomCallManager.connections.get(this.key);
                }
                // A placeholder re-keyed to the page's call id is no longer under this key.
                if (session == null) {
                    return;
                }
                Log.i("CallAppTelecom", "appel poussé sans appel du cœur après 90 s : fin");
                TelecomCallManager.finishCall(this.key,
                        session.state == SessionState.SONNE ? DisconnectReason.MANQUE : DisconnectReason.DISTANTE);
                return;
            }
        }
    }
}
