package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes why a native visio stopped without the user hanging up (destroyed, sent to the
 * background), with whether a call was still going on. The last entries are kept for reading.
 */
public final class CallJournal {
    /** How many entries are kept; older ones are dropped. */
    public static final int MAX_ENTRIES = 20;
    public static final CallJournal instance = new CallJournal();

    /** One stop of the native visio. */
    public static final class Entry {
        public final long at;
        public final String callId;
        public final ConnectionReason reason;
        public final boolean inCall;

        Entry(long at, String callId, ConnectionReason reason, boolean inCall) {
            this.at = at;
            this.callId = callId;
            this.reason = reason;
            this.inCall = inCall;
        }
    }

    private final ArrayList<Entry> entries = new ArrayList<>();

    private CallJournal() {
    }

    public void record(Context context, String callId, ConnectionReason reason, boolean inCall) {
        synchronized (this.entries) {
            if (this.entries.size() >= MAX_ENTRIES) {
                this.entries.remove(0);
            }
            this.entries.add(new Entry(System.currentTimeMillis(), callId, reason, inCall));
        }
        Log.i("NorvaVisio", "visio native arr\u00eat\u00e9e (" + reason.name().toLowerCase(java.util.Locale.ROOT)
                + (inCall ? ", appel en cours" : "") + ")");
    }

    public List<Entry> entries() {
        synchronized (this.entries) {
            return new ArrayList<>(this.entries);
        }
    }
}
