// Stands for Play services' MessengerCompat binder proxy (R8-renamed): sends messages through an
// IMessengerCompat binder.
package unnamed;

import android.os.IBinder;

public final class MessengerCompatProxy {
    public final IBinder binder;

    public MessengerCompatProxy(IBinder binder) {
        this.binder = binder;
    }
}
