// Stands for Play services' cloudmessaging Rpc (R8-renamed; not served here): sends a bundle to
// Google Play services; without them each send finishes at once with an empty bundle.
package unnamed;

import android.os.Bundle;

public class MessengerClient {
    public PendingTask send(Bundle bundle) {
        return PendingTask.forResult(new Bundle());
    }
}
