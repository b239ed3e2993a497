/*
 * Tests the calls plugin's network commands. reseauDeSecours requests and binds a fallback network
 * when the active one is not cellular, quitterReseauDeSecours leaves it, reseauParDefautPasse
 * tries a TCP connection to a server over the default network, and a NetworkWatcher reports
 * network changes to the page. The shadow ConnectivityManager's registered callbacks are searched
 * by class to reach the plugin's FallbackCallback and NetworkWatcher, and answer plays the
 * system's reply from another thread. Events arrive on channel 3 once ecouter has subscribed it,
 * and are read as type=valeur strings.
 */
package com.fenlefen.phone.appels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import re.fenlefen.phone.PageHarness;
import unnamed.FallbackCallback;
import unnamed.NetworkWatcher;

@RunWith(RobolectricTestRunner.class)
public class AppelsPluginReseauTest {
    private static final String CANAL = "{\"canal\":\"__CHANNEL__:3\"}";

    /**
     * Draining the channel means each call returns only the events since the last one.
     */
    private static List<String> events(PageHarness page) throws Exception {
        List<String> events = new ArrayList<>();
        for (JSONObject reply : page.channel()) {
            events.add(reply.getJSONObject("message").getString("type") + "=" + reply.getJSONObject("message").getString("valeur"));
        }
        return events;
    }

    /**
     * toArray walks the live callback set, so it can throw ConcurrentModificationException while
     * another thread registers; answer catches that and reads again.
     */
    private static <T> List<T> callbacks(ShadowConnectivityManager shadow, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object callback : shadow.getNetworkCallbacks().toArray()) {
            if (type.isInstance(callback)) {
                found.add(type.cast(callback));
            }
        }
        return found;
    }

    /** The active network gets the transport; a fallback network gets the local address. */
    private static Network network(ShadowConnectivityManager shadow, ConnectivityManager connectivity, int transport, String address) throws Exception {
        // A null address sets the transport on the active network's capabilities and returns the
        // active network itself.
        if (address == null) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            Shadows.shadowOf(capabilities).addTransportType(transport);
            shadow.setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
            return connectivity.getActiveNetwork();
        }
        // Otherwise a separate network with id 100 whose link properties hold the address with a
        // 24-bit prefix; the plugin reports that address.
        Network network = ShadowNetwork.newInstance(100);
        LinkProperties properties = new LinkProperties();
        properties.addLinkAddress(new LinkAddress(InetAddress.getByName(address), 24));
        shadow.setLinkProperties(network, properties);
        return network;
    }

    /** The system's answer to the next fallback request, given on its own thread as Android does. */
    private static void answer(ShadowConnectivityManager shadow, Network network) {
        // Polls up to 500 times, 10 ms apart (about 5 seconds), for a FallbackCallback whose
        // answered latch is still open, answers it once with onAvailable or, for null,
        // onUnavailable, then stops; callbacks already answered are passed over.
        new Thread(() -> {
            for (int i = 0; i < 500; i++) {
                List<FallbackCallback> requests;
                try {
                    requests = callbacks(shadow, FallbackCallback.class);
                } catch (java.util.ConcurrentModificationException e) {
                    // Read while the requester registers: read again.
                    continue;
                }
                for (FallbackCallback callback : requests) {
                    if (callback.answered.getCount() > 0) {
                        if (network == null) {
                            callback.onUnavailable();
                        } else {
                            callback.onAvailable(network);
                        }
                        return;
                    }
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }).start();
    }

    /**
     * An empty address means no fallback is in use.
     */
    private static String adresse(PageHarness page) throws Exception {
        return page.invoke("appels", "reseauDeSecours", "{}").getJSONObject("ok").getString("adresse");
    }

    @Test
    public void offCellularAFallbackIsRequestedBoundKeptThenLeft() throws Exception {
        PageHarness page = PageHarness.launch();
        page.invoke("appels", "ecouter", CANAL);
        ConnectivityManager connectivity = page.activity.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = Shadows.shadowOf(connectivity);
        network(shadow, connectivity, NetworkCapabilities.TRANSPORT_WIFI, null);
        Network fallback = network(shadow, connectivity, 0, "192.0.2.10");
        // The answer thread is started first; it waits for the request the command registers.
        answer(shadow, fallback);
        assertEquals("192.0.2.10", adresse(page));
        // The whole process is bound to the fallback network.
        assertEquals(fallback, connectivity.getBoundNetworkForProcess());
        // Once bound, its address is given without a new request.
        assertEquals("192.0.2.10", adresse(page));
        // Still a single callback: the second call reused the bound network instead of requesting
        // again.
        assertEquals(1, callbacks(shadow, FallbackCallback.class).size());

        // Leaving unbinds the process, unregisters the callback and sends one
        // reseau_secours=quitte event.
        assertTrue(page.invoke("appels", "quitterReseauDeSecours", "{}").has("ok"));
        assertNull(connectivity.getBoundNetworkForProcess());
        assertTrue(callbacks(shadow, FallbackCallback.class).isEmpty());
        assertEquals(List.of("reseau_secours=quitte"), events(page));
        // Nothing bound: leaving again says nothing.
        page.invoke("appels", "quitterReseauDeSecours", "{}");
        assertTrue(events(page).isEmpty());
    }

    @Test
    public void noFallbackOnCellularOrWhenNoneComesAndALostOneIsLeft() throws Exception {
        PageHarness page = PageHarness.launch();
        page.invoke("appels", "ecouter", CANAL);
        ConnectivityManager connectivity = page.activity.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = Shadows.shadowOf(connectivity);
        // The active network is cellular: no request is registered and the address is empty.
        Network active = network(shadow, connectivity, NetworkCapabilities.TRANSPORT_CELLULAR, null);
        assertEquals("", adresse(page));
        assertTrue(callbacks(shadow, FallbackCallback.class).isEmpty());

        // Off cellular, the system gives nothing, or the default network again: no address, the request withdrawn.
        network(shadow, connectivity, NetworkCapabilities.TRANSPORT_WIFI, null);
        answer(shadow, null);
        assertEquals("", adresse(page));
        answer(shadow, active);
        assertEquals("", adresse(page));
        assertTrue(callbacks(shadow, FallbackCallback.class).isEmpty());
        assertNull(connectivity.getBoundNetworkForProcess());

        // A bound fallback that goes away is left; another network's loss is not its own.
        Network fallback = network(shadow, connectivity, 0, "192.0.2.10");
        answer(shadow, fallback);
        assertEquals("192.0.2.10", adresse(page));
        // The one registered fallback request, whose onLost is driven by hand below.
        FallbackCallback callback = callbacks(shadow, FallbackCallback.class).get(0);
        // A lost network that is not the bound fallback changes nothing; losing the fallback
        // itself unbinds, unregisters and reports quitte once.
        callback.onLost(active);
        assertEquals(fallback, connectivity.getBoundNetworkForProcess());
        callback.onLost(fallback);
        assertNull(connectivity.getBoundNetworkForProcess());
        assertTrue(callbacks(shadow, FallbackCallback.class).isEmpty());
        assertEquals(List.of("reseau_secours=quitte"), events(page));
    }

    private static boolean passe(PageHarness page, String serveur) throws Exception {
        return page.invoke("appels", "reseauParDefautPasse", "{\"serveur\":\"" + serveur + "\"}").getJSONObject("ok").getBoolean("passe");
    }

    @Test
    public void theDefaultNetworkPassesWhenTheServerAnswersOnIt() throws Exception {
        PageHarness page = PageHarness.launch();
        int silent;
        // Binding port 0 gets a free port; once closed, nothing listens there and the connection
        // is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            silent = closed.getLocalPort();
        }
        assertFalse(passe(page, "127.0.0.1:" + silent));
        // An empty server value gives false.
        assertFalse(passe(page, ""));
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            assertTrue(passe(page, "127.0.0.1:" + server.getLocalPort()));
            // A scheme before host:port is accepted.
            assertTrue(passe(page, "sips://127.0.0.1:" + server.getLocalPort()));
            // Without a default network the server is not tried.
            Shadows.shadowOf(page.activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            assertFalse(passe(page, "127.0.0.1:" + server.getLocalPort()));
        }
    }

    @Test
    public void theWatcherTellsThePageOnlyOfChanges() throws Exception {
        // No network at load: the page hears of it, and the watcher's later loss says nothing new.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        PageHarness page = PageHarness.launch();
        page.invoke("appels", "ecouter", CANAL);
        // The watcher is the NetworkWatcher the plugin registered with the ConnectivityManager.
        NetworkWatcher watcher = callbacks(Shadows.shadowOf(connectivity), NetworkWatcher.class).get(0);
        watcher.onLost(network);
        watcher.onAvailable(network);
        watcher.onAvailable(network);
        watcher.onLost(network);
        // The first event is the no-network state heard at load; of the four calls only the first
        // onAvailable and the last onLost change the state, so only they are reported.
        assertEquals(List.of("reseau=perdu", "reseau=disponible", "reseau=perdu"), events(page));
    }
}
