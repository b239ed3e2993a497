package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import com.fenlefen.phone.appels.AppelsPlugin;

/**
 * Follows the system's default network for the calls plug-in (kind 0): its gain and loss go to
 * the plug-in's network manager, which tells the page.
 */
public final class NetworkWatcher extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final AppelsPlugin plugin;

    public NetworkWatcher(int kind, AppelsPlugin plugin) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public void onAvailable(Network network) {
        this.plugin.networkManager.setAvailable(true, network);
    }

    @Override
    public void onLost(Network network) {
        this.plugin.networkManager.setAvailable(false, network);
    }
}
