/*
 * Reads the head entry of a shared string queue without removing it and splits it into a two-part
 * QueuedPair.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.regex.Pattern;

public final class PairQueue {
    public static WeakReference instanceRef;
    public QueueStore storage;

    public final synchronized QueuedPair peekPair() {
        QueueStore store = this.storage;
        String head;
        synchronized ((ArrayDeque) store.queue) {
            head = (String) ((ArrayDeque) store.queue).peek();
        }
        Pattern pattern = QueuedPair.PATTERN;
        boolean empty = TextUtils.isEmpty(head);
        QueuedPair pair = null;
        if (!empty) {
            // entries are stored as "first!second"
            String[] parts = head.split("!", -1);
            if (parts.length == 2) {
                pair = new QueuedPair(parts[0], parts[1]);
            }
        }
        return pair;
    }
}
