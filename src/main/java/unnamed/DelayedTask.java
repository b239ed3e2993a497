package unnamed;

import android.os.Handler;

import kotlin.jvm.internal.Ref;

/**
 * A check FenleFenConnection runs every second after the system put its call on hold (kind 2):
 * while the phone call holds the audio, the routes the connection reports are handed to the page
 * whenever they change, and the check stops once the call is resumed or ended. last keeps the
 * routes last handed on.
 */
public final class DelayedTask implements Runnable {
    public final FenleFenConnection connection;
    public final Ref.ObjectRef last;
    public final Handler handler;
    public final int kind;

    public DelayedTask(FenleFenConnection connection, Ref.ObjectRef last, Handler handler, int kind) {
        this.connection = connection;
        this.last = last;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        FenleFenConnection connection = this.connection;
        if (connection.ended || !connection.heldBySystem) {
            return;
        }
        String routes = connection.route + ";" + connection.availableRoutes;
        if (!routes.equals(this.last.element)) {
            this.last.element = routes;
            TelecomCallManager.sendCallState(connection);
        }
        this.handler.postDelayed(this, 1000L);
    }
}
