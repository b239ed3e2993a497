package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.fenlefen.phone.appels.AppelsPlugin;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

/**
 * Network helper holding its owner in value. Kind 5 serves the calls plug-in's fallback network:
 * it gives a network's local address and asks the system for a cellular network. Kind 4 is held
 * by the native visio for its connection.
 */
public final class ConnectionPool {
    /** How long a fallback request waits for the system's answer. */
    public static final long FALLBACK_WAIT_MS = 10000L;

    public final int kind;
    public final Object value;

    public ConnectionPool(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    private ConnectivityManager connectivity() {
        return ((AppelsPlugin) this.value).getConnectivityManager();
    }

    /**
     * The local address of the network, IPv4 first, or null when it has none.
     */
    public String addressOf(Object network) {
        final ConnectivityManager connectivity = connectivity();
        final LinkProperties properties = connectivity != null ? connectivity.getLinkProperties((Network) network) : null;
        if (properties == null) {
            return null;
        }
        String other = null;
        for (final LinkAddress link : properties.getLinkAddresses()) {
            final InetAddress address = link.getAddress();
            if (address == null || address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                continue;
            }
            if (address instanceof Inet4Address) {
                return address.getHostAddress();
            }
            if (other == null) {
                other = address.getHostAddress();
            }
        }
        return other;
    }

    /**
     * Asks for a cellular network with internet and waits for it. Gives the network (null when the
     * system gave none in time) with the request's callback, which must be released once the
     * network is no longer used; onLost hears of the network's loss.
     */
    public HttpResponse requestFallback(TaggedCallback onLost) throws InterruptedException {
        final ConnectivityManager connectivity = connectivity();
        if (connectivity == null) {
            return null;
        }
        final NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        final FallbackCallback callback = new FallbackCallback(onLost);
        connectivity.requestNetwork(request, callback);
        final Network network = callback.await(FALLBACK_WAIT_MS, TimeUnit.MILLISECONDS);
        return new HttpResponse(network, callback);
    }
}
