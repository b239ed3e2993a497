package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The request callback of a fallback network: it hands the first network the system gives to the
 * waiting requester, then reports that network's loss.
 */
public final class FallbackCallback extends ConnectivityManager.NetworkCallback {
    public final TaggedCallback onLost;
    public final CountDownLatch answered = new CountDownLatch(1);
    public volatile Network network;

    public FallbackCallback(TaggedCallback onLost) {
        this.onLost = onLost;
    }

    /**
     * The network given, or null if the system gave none within the wait.
     */
    public Network await(long timeout, TimeUnit unit) throws InterruptedException {
        this.answered.await(timeout, unit);
        return this.network;
    }

    @Override
    public void onAvailable(Network network) {
        if (this.network == null) {
            this.network = network;
        }
        this.answered.countDown();
    }

    @Override
    public void onUnavailable() {
        this.answered.countDown();
    }

    @Override
    public void onLost(Network network) {
        if (network.equals(this.network) && this.onLost != null) {
            this.onLost.run(network);
        }
    }
}
