/*
 * Wraps a runnable and uses its mode to decide how failures and thread priority are handled when
 * it runs.
 */
package unnamed;

import android.os.Process;

public final class RunnableTask implements Runnable {

    public final int mode;

    public final Runnable runnable;

    public RunnableTask(Runnable runnable, int mode) {
        this.mode = mode;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Runnable runnable = this.runnable;
        switch (mode) {
            // Mode 0 logs any Exception and swallows it, so the calling thread keeps going; an
            // Error still propagates.
            case 0:
                try {
                    runnable.run();
                } catch (Exception e) {
                    Utils.logError("Executor", "Background execution failure.", e);
                }
                return;
            case 1:
                runnable.run();
                return;
            // Any mode other than 0 or 1 resets the calling thread's priority to 0 before running.
            default:
                Process.setThreadPriority(0);
                runnable.run();
                return;
        }
    }

    @Override
    public String toString() {
        // Only mode 1 reports the wrapped runnable's text.
        switch (this.mode) {
            case 1:
                return this.runnable.toString();
            default:
                return super.toString();
        }
    }
}
