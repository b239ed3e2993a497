package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import com.fenlefen.phone.appels.AppelsPlugin;
import com.fenlefen.phone.appels.ArgsServeur;
import com.fenlefen.phone.appels.ArgsVisio;
import com.fenlefen.phone.appels.visio.ActiviteVisio;
import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Finishes a command of the calls plug-in on another thread, chosen by kind:
 * 1 fermerVisio, on the visio's UI thread: ends the native visio and the web one (first, second);
 * 2 ouvrirVisio, on the UI thread: opens the visio (first the plug-in, second its ArgsVisio);
 * 3 reseauParDefautPasse, on the network worker: tells whether the SIP server (second, ArgsServeur)
 *   answers over the default network, fallback or not (first the plug-in).
 */
public final class InvokeRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Invoke invoke;
    public final int kind;

    public InvokeRunnable(Object first, Object second, Invoke invoke, int kind) {
        this.first = first;
        this.second = second;
        this.invoke = invoke;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                // Each activity reports its own end to the page.
                if (this.first != null) {
                    ((ActiviteVisioNative) this.first).endCall();
                }
                if (this.second != null) {
                    // The page and its media stop at once, before the activity finishes.
                    ((ActiviteVisio) this.second).destroyWebView();
                }
                this.invoke.resolve();
                return;
            case 2:
                openVisio((AppelsPlugin) this.first, (ArgsVisio) this.second);
                return;
            case 3:
                checkDefaultNetwork((AppelsPlugin) this.first, (ArgsServeur) this.second);
                return;
            default:
                return;
        }
    }

    private void openVisio(AppelsPlugin plugin, ArgsVisio args) {
        final Activity activity = plugin.activity;
        // A visio is now opening: a fermerVisio that comes before it shows closes the web visio at
        // once (ActiviteVisio.onCreate reads the flag; the native visio does not).
        synchronized (PushNotifier.VISIO_LOCK) {
            PushNotifier.visioOpening = true;
            PushNotifier.visioClosedEarly = false;
        }
        final Intent intent;
        // The native visio needs its media access; without it the web page does the call.
        if (args.getNatif() && args.getAccesUrl() != null && args.getAccesJeton() != null) {
            intent = new Intent(activity, ActiviteVisioNative.class)
                    .putExtra("url", args.getUrl())
                    .putExtra("accesUrl", args.getAccesUrl())
                    .putExtra("accesJeton", args.getAccesJeton())
                    .putExtra("appel", args.getAppel())
                    .putExtra("nom", args.getNom())
                    .putExtra("actions", args.getActions());
        } else {
            intent = new Intent(activity, ActiviteVisio.class)
                    .putExtra("url", args.getUrl())
                    .putExtra("appel", args.getAppel());
        }
        try {
            activity.startActivity(intent);
            this.invoke.resolve();
        } catch (Exception exception) {
            synchronized (PushNotifier.VISIO_LOCK) {
                PushNotifier.visioOpening = false;
            }
            this.invoke.reject("Visio impossible à ouvrir : " + exception.getClass().getSimpleName(), null);
        }
    }

    private void checkDefaultNetwork(AppelsPlugin plugin, ArgsServeur args) {
        boolean passe = false;
        final String serveur = args.getServeur();
        final ConnectivityManager connectivity = plugin.getConnectivityManager();
        // The active network stays the system's default even while the process is bound to the
        // fallback, so the test goes around the binding.
        final Network network = connectivity != null ? connectivity.getActiveNetwork() : null;
        if (network != null && serveur != null && !serveur.isEmpty()) {
            // "hôte", "hôte:port" or an address with a scheme; 443 when no port is given.
            final Uri uri = Uri.parse(serveur.contains("://") ? serveur : "sip://" + serveur);
            final String host = uri.getHost();
            final int port = uri.getPort() > 0 ? uri.getPort() : 443;
            if (host != null) {
                try (Socket socket = network.getSocketFactory().createSocket()) {
                    socket.connect(new InetSocketAddress(host, port), 3000);
                    passe = true;
                } catch (Exception exception) {
                    plugin.networkManager.logger.info("réseau par défaut muet : " + exception.getClass().getSimpleName());
                }
            }
        }
        this.invoke.resolve(new JSObject().put("passe", passe));
    }
}
