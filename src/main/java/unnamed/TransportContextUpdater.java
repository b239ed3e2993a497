/*
 * DatabaseFunction with two uses, chosen by the constructor. Built with a TransportTarget, apply
 * writes the next request time into the transport_contexts row for that target's backend name and
 * priority. Built with a FrameRenderer, updateElapsedTime reports a frame and adds its render
 * time. owner holds either object and each method casts it to the type it needs, so calling the
 * method meant for the other use throws ClassCastException.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;

import livekit.org.webrtc.VideoFrame;

public final class TransportContextUpdater implements DatabaseFunction {
    public final Object owner;
    /**
     * Holds the start time in nanoseconds for frame timing, or the next request time in
     * milliseconds for the database row.
     */
    public final long timestamp;

    public TransportContextUpdater(FrameRenderer frameRenderer, VideoFrame videoFrame, long startNanos) {
        this.owner = frameRenderer;
        this.timestamp = startNanos;
    }

    public void updateElapsedTime() {
        FrameRenderer frameRenderer = (FrameRenderer) this.owner;
        long startNanos = this.timestamp;
        // The frame is reported to frameTracker before the listeners are checked.
        frameRenderer.frameTracker.onFrame();
        Iterator it = frameRenderer.frameListeners.iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                System.nanoTime();
                throw null;
            }
            CoroutineGuard.failUnexpected();
        } else {
            // totalRenderNanos grows only when frameListeners is empty, and it is updated under
            // statsLock.
            synchronized (frameRenderer.statsLock) {
                frameRenderer.totalRenderNanos += System.nanoTime() - startNanos;
            }
        }
    }

    public TransportContextUpdater(long timestamp, TransportTarget transportTarget) {
        this.timestamp = timestamp;
        this.owner = transportTarget;
    }

    // Stores the next request time, inserting the row when no existing one was updated.
    @Override // unnamed.DatabaseFunction
    public final Object apply(Object obj) {
        // The two slots line up with the two placeholders in the where clause: backend name first,
        // then priority.
        String[] selectionArgs = new String[2];
        TransportTarget transportTarget = (TransportTarget) this.owner;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(this.timestamp));
        String backendName = selectionArgs[0] = transportTarget.backendName;
        PriorityLevel priority = transportTarget.priority;
        // The priority is turned into its integer code. It is stored as a string for the selection
        // and as an Integer for the insert.
        selectionArgs[1] = String.valueOf(PriorityCodes.toValue(priority));
        // update returns the number of rows changed. Zero means no row exists yet, so the key
        // columns are added and a new row is inserted.
        if (db.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", selectionArgs) < 1) {
            contentValues.put("backend_name", backendName);
            contentValues.put("priority", Integer.valueOf(PriorityCodes.toValue(priority)));
            db.insert("transport_contexts", null, contentValues);
        }
        // No result is produced; only the write counts.
        return null;
    }
}
