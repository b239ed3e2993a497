// Stands for androidx core's OnReceiveContentListener (R8-renamed): a listener set on a view that
// takes received content first and returns what it did not consume.
package unnamed;

import android.view.View;

public interface ReceiveContentHandler {
    ReceivedContent handle(View view, ReceivedContent content);
}
