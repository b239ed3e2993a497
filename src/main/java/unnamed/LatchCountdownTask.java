/*
 * Runnable that counts its latch down once per run. Both kind branches do the same thing, so kind
 * does not change behaviour.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class LatchCountdownTask implements Runnable {
    public final int kind;
    public final CountDownLatch latch;

    public LatchCountdownTask(CountDownLatch countDownLatch, int kind) {
        this.kind = kind;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.latch.countDown();
                return;
            default:
                this.latch.countDown();
                return;
        }
    }
}
