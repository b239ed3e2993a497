/*
 * Shared counter seeded from elapsed realtime, truncated to int.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestCodes {
    public static final AtomicInteger requestCounter = new AtomicInteger((int)SystemClock.elapsedRealtime());
}
