/*
 * Runs in one of two modes on a FrameRenderer. A nonzero mode logs rendering statistics for the
 * period since the last reset, resets them, and reposts the renderer's statistics task 4 seconds
 * later. Mode 0 clears the render handler under handlerLock.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class StatsLogTask implements Runnable {
    public final int mode;
    public final FrameRenderer owner;

    public StatsLogTask(FrameRenderer statsReport, int mode) {
        this.mode = mode;
        this.owner = statsReport;
    }

    @Override
    public final void run() {
        if (this.mode != 0) {
            FrameRenderer instance = this.owner;
            NumberFormat statsFormat = new DecimalFormat("#.0");
            // This holds nanoseconds from System.nanoTime, in the same unit as
            // statisticsStartTimeNs, and becomes the new start time on reset.
            long nowMs = System.nanoTime();
            Object obj = instance.statisticsLock;

            synchronized (obj) {
                long elapsedTimeNs = nowMs - instance.statisticsStartTimeNs;
                // Nothing is logged for a zero-length period, or when renderPeriodNs is
                // Long.MAX_VALUE and no frames arrived. FPS example: 60 frames over 2,000,000,000
                // ns gives 60e9 / 2e9 = 30.0.
                if (elapsedTimeNs > 0L && (instance.renderPeriodNs != Long.MAX_VALUE || instance.framesReceived != 0)) {
                    String renderFps = statsFormat.format((float) (instance.framesRendered * 1000000000L) / elapsedTimeNs);
                    String statsReport = "Duration: " + elapsedTimeNs / 1000000L + " ms. Frames received: " + instance.framesReceived + ". Dropped: " + instance.framesDropped + ". Rendered: " + instance.framesRendered + ". Render fps: " + renderFps + ". Average render time: " + FrameRenderer.averageTime(instance.framesRendered, instance.renderTimeNs) + ". Average swapBuffer time: " + FrameRenderer.averageTime(instance.framesRendered, instance.swapBufferTimeNs) + ".";
                    instance.log(statsReport);
                    instance.resetStatistics(nowMs);
                }
            }

            synchronized (this.owner.handlerLock) {
                FrameRenderer current = this.owner;
                livekit.org.webrtc.EglThread handler = current.renderHandler;
                if (handler != null) {
                    // Removing the task before posting it keeps at most one pending copy.
                    handler.handler.removeCallbacks(current.logStatisticsTask);

                    FrameRenderer latest = this.owner;
                    latest.renderHandler.handler.postDelayed(latest.logStatisticsTask, 4000L);
                }
            }
        } else {
            synchronized (this.owner.handlerLock) {
                this.owner.renderHandler = null;
            }
        }
    }
}
