// Stands for firebase-common's CustomThreadFactory (not served here): the priority and the
// optional StrictMode policy its threads run with.
package unnamed;

import android.os.StrictMode;

public final class ThreadConfig {
    public int priority;
    public StrictMode.ThreadPolicy policy;
}
