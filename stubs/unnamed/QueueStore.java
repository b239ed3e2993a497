// Stands for Firebase messaging's SharedPreferencesQueue (R8-renamed; Firebase is not served): the
// queue of pending topic operations, each one string.
package unnamed;

import java.util.ArrayDeque;

public class QueueStore {
    public final ArrayDeque queue = new ArrayDeque();
}
