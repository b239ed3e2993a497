// Stands for WebRTC's EglRenderer (R8-renamed; not served here): the render statistics, the
// handler of the render thread, the frame listeners, and the statistics log it writes.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FrameRenderer {
    public final String name;
    public final Object statisticsLock = new Object();
    public final Object handlerLock = new Object();
    public final Object statsLock = new Object();
    public long statisticsStartTimeNs;
    public long renderPeriodNs = Long.MAX_VALUE;
    public int framesReceived;
    public int framesDropped;
    public int framesRendered;
    public long renderTimeNs;
    public long swapBufferTimeNs;
    public long totalRenderNanos;
    public livekit.org.webrtc.EglThread renderHandler;
    public Runnable logStatisticsTask;
    public final List frameListeners = new ArrayList();
    public FrameTracker frameTracker;

    public FrameRenderer(String name) {
        this.name = name;
    }

    /** EglRenderer.averageTimeAsString: the mean in microseconds, "NA" before any frame. */
    public static String averageTime(int count, long sumTimeNs) {
        if (count <= 0) {
            return "NA";
        }
        return TimeUnit.NANOSECONDS.toMicros(sumTimeNs / count) + " us";
    }

    public void log(String message) {
        Log.d("EglRenderer", this.name + message);
    }

    /** Restarts every counter at the given time, under the statistics lock. */
    public void resetStatistics(long nowNs) {
        synchronized (this.statisticsLock) {
            this.statisticsStartTimeNs = nowNs;
            this.framesReceived = 0;
            this.framesDropped = 0;
            this.framesRendered = 0;
            this.renderTimeNs = 0L;
            this.swapBufferTimeNs = 0L;
        }
    }

    /** What counts the frames the renderer is handed. */
    public interface FrameTracker {
        void onFrame();
    }
}
