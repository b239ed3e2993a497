/*
 * Drives TelecomCallManager through the page harness and Robolectric's telecom host, and checks
 * three things. The page's call list should become system connections; the system's call actions
 * should come back to the page as channel events; calls announced by push should be taken over by
 * the page's calls or end. page() must run first, because it opens the "appels" channel with id 3
 * and grants the telecom permission. The helpers read the connections that TelecomHost keeps, and
 * forgetCalls clears them after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Looper;
import android.telecom.CallEndpoint;
import android.telecom.Connection;
import android.telecom.DisconnectCause;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import re.fenlefen.phone.PageHarness;
import re.fenlefen.phone.TelecomHost;

@RunWith(RobolectricTestRunner.class)
public class TelecomCallManagerTest {

    /**
     * Clears TelecomHost after each test, so one test's connections never show up in another's
     * lookups or counts.
     */
    @After
    public void forgetCalls() {
        TelecomHost.reset();
    }

    /**
     * The page subscribes before the permission is granted, so later telecom() calls reach a
     * listening manager.
     */
    public static PageHarness page() throws Exception {
        PageHarness page = PageHarness.launch();
        page.invoke("appels", "ecouter", "{\"canal\":\"__CHANNEL__:3\"}");
        TelecomHost.permit();
        return page;
    }

    /** The page's call list, each call as JSON with single quotes. */
    public static void telecom(PageHarness page, String... calls) throws Exception {
        JSONArray list = new JSONArray();
        for (String call : calls) {
            // Turns single quotes into double quotes, so {'id':'c1'} becomes {"id":"c1"}. Because
            // the swap is per character, a title that contains an apostrophe would break the JSON.
            list.put(new JSONObject(call.replace('\'', '"')));
        }
        // The list goes in as a JSON string under "appels", not as a nested array.
        page.invoke("appels", "telecom", new JSONObject().put("appels", list.toString()).toString());
        // Drains the channel so the messages from this update don't show up in a later events()
        // call.
        page.channel();
    }

    /**
     * Finds a connection by the call key the manager gave it; gives null when there is none, and
     * state() then throws.
     */
    public static Connection connection(String key) {
        for (Connection connection : TelecomHost.connections) {
            if (connection instanceof FenleFenConnection && key.equals(((FenleFenConnection) connection).callKey)) {
                return connection;
            }
        }
        return null;
    }

    public static String state(String key) {
        Connection connection = connection(key);
        DisconnectCause cause = connection.getDisconnectCause();
        // The state name, followed by a space and the cause code once the connection has a
        // disconnect cause; for example, "ACTIVE", or "DISCONNECTED " plus the code of
        // DisconnectCause.REMOTE.
        return Connection.stateToString(connection.getState()) + (cause != null ? " " + cause.getCode() : "");
    }

    public static List<String> events(PageHarness page) throws Exception {
        List<String> events = new ArrayList<>();
        for (JSONObject message : page.channel()) {
            JSONObject event = message.getJSONObject("message");
            // Each event reads as "type id valeur", with absent fields left empty, so answering c1
            // gives "decrocher c1 " with a trailing space.
            events.add(event.getString("type") + " " + event.optString("id", "") + " " + event.optString("valeur", ""));
        }
        return events;
    }

    @Test
    public void thePagesCallListIsReconciledWithTheTelecomConnections() throws Exception {
        PageHarness page = page();
        telecom(page, "{'id':'c1','etat':'sonne','titre':'Alice','numero':'+33612345678'}",
                "{'id':'c2','etat':'numerotation','titre':'Bob','sortant':true}", "{'id':'c3','etat':'sonne','titre':''}");
        // The test expects answer(true) to report three connections, one for each call in the
        // list.
        assertEquals(3, TelecomHost.answer(true).size());
        assertEquals("RINGING", state("c1"));
        // The address keeps the leading plus encoded as %2B, so it is decoded before the
        // comparison.
        assertEquals("Alice tel:+33612345678", connection("c1").getCallerDisplayName() + " " + connection("c1").getAddress().toString().replace("%2B", "+"));
        assertEquals("DIALING", state("c2"));
        // A call with an empty title is shown as "Appel".
        assertEquals("Appel", connection("c3").getCallerDisplayName());

        telecom(page, "{'id':'c1','etat':'actif'}", "{'id':'c2','etat':'attente','sortant':true}", "{'id':'c3','etat':'sonne'}");
        // actif maps to ACTIVE, attente to HOLDING, and a call still marked sonne stays RINGING.
        assertEquals("ACTIVE HOLDING RINGING", state("c1") + " " + state("c2") + " " + state("c3"));

        // Gone from the list: hung up by the other side, or missed while it rang.
        telecom(page, "{'id':'c2','etat':'reprise','sortant':true}");
        // c1 was active when it left the list, so it ends with REMOTE; c3 was still ringing, so it
        // ends as MISSED; "reprise" makes c2 active again.
        assertEquals(Arrays.asList("DISCONNECTED " + DisconnectCause.REMOTE, "ACTIVE", "DISCONNECTED " + DisconnectCause.MISSED),
                Arrays.asList(state("c1"), state("c2"), state("c3")));
        // No new call appeared, so the test expects nothing more to answer.
        assertEquals(0, TelecomHost.answer(true).size());
    }

    @Test
    public void callsAnnouncedByPushAreTakenOverByThePagesCallsOrEndAfter90Seconds() throws Exception {
        PageHarness page = page();
        TelecomCallManager.onIncomingCall(page.activity, "push:p1", "Appel entrant", null, null);
        TelecomCallManager.onIncomingCall(page.activity, "push:p2", "Appel entrant", null, null);
        telecom(page, "{'id':'c9','etat':'sonne','titre':'Alice'}");
        // No third call for the system: the latest announcement is created under the page's id.
        assertEquals(2, TelecomHost.answer(true).size());
        assertEquals("Alice RINGING RINGING", connection("c9").getCallerDisplayName() + " " + state("c9") + " " + state("push:p1"));
        telecom(page, "{'id':'c9','etat':'actif','titre':'Alice'}");
        // Ninety seconds on the main looper end push:p1, which no page call claimed, as MISSED;
        // c9, which the page owns, stays ACTIVE.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals("ACTIVE DISCONNECTED " + DisconnectCause.MISSED, state("c9") + " " + state("push:p1"));
    }

    @Test
    public void theSystemsCallScreensReachThePage() throws Exception {
        PageHarness page = page();
        telecom(page, "{'id':'c1','etat':'sonne','titre':'Alice'}", "{'id':'c2','etat':'sonne','titre':'Eve'}");
        TelecomHost.answer(true);
        // Drains the events of the setup, so the next assertion sees only what the system's
        // actions send.
        events(page);

        connection("c1").onAnswer();
        connection("c2").onReject();
        assertEquals(Arrays.asList("decrocher c1 ", "raccrocher c2 "), events(page));
        // Rejecting a call ends it with REJECTED, and the page gets "raccrocher" for it.
        assertEquals("ACTIVE DISCONNECTED " + DisconnectCause.REJECTED, state("c1") + " " + state("c2"));
        // The app comes to the front on the call, with the proof the lock-screen gate asks for.
        Intent opened = Shadows.shadowOf(page.activity.getApplication()).getNextStartedActivity();
        assertEquals("c1", opened.getStringExtra("fenlefen.appel"));
        // The proof must equal what Authenticator.INSTANCE gives for this activity.
        assertEquals(Authenticator.INSTANCE.getProof(page.activity), opened.getStringExtra("fenlefen.preuve"));

        connection("c1").onAvailableCallEndpointsChanged(Arrays.asList(new CallEndpoint("a", CallEndpoint.TYPE_SPEAKER),
                new CallEndpoint("b", CallEndpoint.TYPE_EARPIECE), new CallEndpoint("c", CallEndpoint.TYPE_BLUETOOTH)));
        connection("c1").onCallEndpointChanged(new CallEndpoint("a", CallEndpoint.TYPE_SPEAKER));
        connection("c1").onHold();
        assertEquals("HOLDING", state("c1"));
        connection("c1").onUnhold();
        connection("c1").onDisconnect();
        // The value is "<current>;<available>". Before any change the current output is ecouteur,
        // and the available outputs are listed as ecouteur, haut_parleur, bluetooth, whatever
        // order the system gave them in.
        assertEquals(Arrays.asList("sortie_audio  ecouteur;ecouteur,haut_parleur,bluetooth",
                "sortie_audio  haut_parleur;ecouteur,haut_parleur,bluetooth", "attente c1 ", "reprendre c1 ", "raccrocher c1 "), events(page));
        // A disconnect started on the system side ends with LOCAL, and the manager drops the call
        // from its map.
        assertEquals("DISCONNECTED " + DisconnectCause.LOCAL, state("c1"));
        assertNull(TelecomCallManager.connections.get("c1"));
    }
}
