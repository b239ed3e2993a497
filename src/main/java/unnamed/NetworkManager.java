package unnamed;

import android.net.ConnectivityManager;

import com.fenlefen.phone.appels.AppelsPlugin;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The calls plug-in's view of the network: whether the default network is there (told to the page
 * as "reseau": "disponible" or "perdu"), and the fallback network the process is bound to when the
 * SIP flow died on the default one (told as "reseau_secours": "quitte"). The fallback is taken by
 * DispatchRunnable kind 3; fields are guarded by this object.
 */
public final class NetworkManager {
    public final ConnectionPool helper;
    public final CallActionListener listener;
    public final NetworkLog logger;
    /** Set while one fallback request runs, so only one runs at a time. */
    public final AtomicBoolean fallbackPending = new AtomicBoolean(false);
    public Object boundNetwork;
    public Object previousNetwork;
    public FallbackCallback fallbackCallback;
    public boolean available = true;

    public NetworkManager(ConnectionPool helper, CallActionListener listener, NetworkLog logger) {
        this.helper = helper;
        this.listener = listener;
        this.logger = logger;
    }

    /**
     * Records the default network's gain or loss; the page hears only of a change.
     */
    public void setAvailable(boolean available, Object network) {
        synchronized (this) {
            if (this.available == available) {
                return;
            }
            this.available = available;
        }
        this.logger.info(available ? "réseau disponible" : "réseau perdu");
        this.listener.send("reseau", available ? "disponible" : "perdu");
    }

    /**
     * Unbinds the process from the fallback network and releases it. Nothing happens when none is
     * bound.
     */
    public void leave(String reason) {
        final FallbackCallback callback;
        synchronized (this) {
            if (this.boundNetwork == null) {
                return;
            }
            callback = this.fallbackCallback;
            this.boundNetwork = null;
            this.previousNetwork = null;
            this.fallbackCallback = null;
            final ConnectivityManager connectivity = ((AppelsPlugin) this.helper.value).getConnectivityManager();
            if (connectivity != null) {
                connectivity.bindProcessToNetwork(null);
            }
        }
        releaseCallback(callback);
        this.logger.info("réseau de secours quitté : " + reason);
        this.listener.send("reseau_secours", "quitte");
    }

    /**
     * Withdraws a fallback request, which lets the system drop the network it brought up.
     */
    public void releaseCallback(FallbackCallback callback) {
        if (callback == null) {
            return;
        }
        final ConnectivityManager connectivity = ((AppelsPlugin) this.helper.value).getConnectivityManager();
        if (connectivity == null) {
            return;
        }
        try {
            connectivity.unregisterNetworkCallback(callback);
        } catch (Exception exception) {
            this.logger.info("rappel du réseau de secours déjà retiré : " + exception.getClass().getSimpleName());
        }
    }

    /**
     * The bound fallback network went away: the process goes back to the default network.
     */
    public void onFallbackLost(Object network) {
        synchronized (this) {
            if (network == null || !network.equals(this.boundNetwork)) {
                return;
            }
        }
        leave("réseau de secours perdu");
    }
}
