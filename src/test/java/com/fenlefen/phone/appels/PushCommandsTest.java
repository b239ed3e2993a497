/*
 * Robolectric tests of the push-token and account-session commands, run against a local server
 * harness started with Serveurs.start and steered with Serveurs.command. The app registers tokens
 * on background threads, so each check goes through await, which idles the main looper and polls
 * until its condition holds or about 5 s pass. The server state, read back as JSON, shows which
 * tokens the station and the account hold. The push preferences show what the app kept or forgot.
 */
package com.fenlefen.phone.appels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Looper;

import com.fenlefen.phone.appels.push.ServicePush;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import re.fenlefen.phone.PageHarness;
import re.fenlefen.phone.Serveurs;

@RunWith(RobolectricTestRunner.class)
public class PushCommandsTest {
    /**
     * A 34-character session token the server is told to accept; swapping in the 5-character court
     * makes it malformed.
     */
    private static final String SESSION = "SESSION-abcdefghijklmnopqrstuvwxyz";

    private static void await(BooleanSupplier condition) throws Exception {
        // At most 250 rounds of idling plus a 20 ms sleep, about 5 s; the condition is asserted
        // once more afterwards so a timeout fails the test.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String token() {
        // The install's current token from the messaging library; it changes once the app renews
        // it.
        return (String) FirebaseMessaging.getInstance().getToken().getResult();
    }

    private static boolean stationHas(Serveurs servers, String token) {
        try {
            JSONObject postes = servers.state().getJSONObject("postes");
            // The station's tokens sit in an array under postes.1001, searched as JSON text; JSON
            // errors become assertion failures so the lambdas need not throw.
            return postes.has("1001") && postes.getJSONArray("1001").toString().contains(token);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Delivers a new token as the push library does, off the main thread; the app registers it on a thread of its own. */
    private static void newToken(String token) throws Exception {
        ServicePush service = Robolectric.buildService(ServicePush.class).create().get();
        Thread delivery = new Thread(() -> service.onNewToken(token));
        delivery.start();
        // join waits up to 5 s for onNewToken to return, and registration goes on in the app's own
        // thread, so callers still await the outcome.
        delivery.join(5000);
    }

    @Test
    public void thePushTokenGoesToTheStationIsRenewedWhenRefusedAndForgotten() throws Exception {
        Serveurs servers = Serveurs.start();
        Serveurs.command("poste 1001 secret-1001");
        PageHarness page = PageHarness.launch();
        // An unreachable service address fails with the invalid address or credentials message.
        assertEquals("Adresse du standard ou identifiants du poste invalides.", page.invoke("appels", "configurerPush",
                "{\"service\":\"http://127.0.0.1:1\",\"identifiant\":\"1001\",\"motDePasse\":\"x\"}").getString("message"));
        JSONObject reply = page.invoke("appels", "configurerPush", "{\"service\":\"" + servers.origin
                + "/app\",\"identifiant\":\"1001\",\"motDePasse\":\"secret-1001\"}");
        assertTrue(reply.getJSONObject("ok").getBoolean("actif"));
        String first = token();
        await(() -> stationHas(servers, first));
        SharedPreferences stats = page.activity.getSharedPreferences("fenlefen_jeton_push", 0);
        // enregistreLe gets a time once the station has accepted the token.
        await(() -> stats.getLong("enregistreLe", 0) > 0);

        newToken("jeton-neuf");
        await(() -> stationHas(servers, "jeton-neuf"));
        // Refused by the station (410): marked invalid, the install's token renewed and the new one registered.
        Serveurs.command("refuser " + first);
        newToken(first);
        // After the refusal, the install token must differ from the refused one, and the new token
        // must be at the station.
        await(() -> !token().equals(first) && stationHas(servers, token()));
        String invalid = stats.getString("dernierInvalide", "");
        // The invalid mark the app keeps is 64 characters long.
        assertEquals(64, invalid.length());
        // Already called invalid, and renewed within the hour: neither posted again nor renewed.
        int asked = servers.requests.size();
        String renewed = token();
        newToken(first);
        // A fixed wait, since the check is that nothing happens and await cannot watch for that.
        Thread.sleep(500);
        assertEquals(asked, servers.requests.size());
        assertEquals(renewed, token());

        page.invoke("appels", "oublierPush", "{}");
        // oublierPush removes the token from the station and deletes the stored config.
        await(() -> !stationHas(servers, renewed));
        assertNull(page.activity.getSharedPreferences("push", 0).getString("config", null));
    }

    @Test
    public void theAccountSessionTakesThePushTokenOnceAndIsDroppedWhenRefused() throws Exception {
        Serveurs servers = Serveurs.start();
        Serveurs.command("session " + SESSION);
        PageHarness page = PageHarness.launch();
        SharedPreferences push = page.activity.getSharedPreferences("push", 0);
        String session = "{\"service\":\"" + servers.origin + "\",\"jeton\":\"" + SESSION + "\",\"push\":true}";
        assertTrue(page.invoke("appels", "sessionCompte", session).has("ok"));
        // jetonCompte appears once the account server has taken the token.
        await(() -> push.getString("jetonCompte", null) != null);
        assertTrue(servers.state().getJSONArray("compte").toString().contains(token()));
        // The same session and token again: nothing is sent.
        page.invoke("appels", "sessionCompte", session);
        // Only the first sessionCompte reached the server; the repeat sent nothing.
        assertEquals(1, servers.requests.size());

        // A session the account server does not know is refused (401) and forgotten.
        page.invoke("appels", "sessionCompte", session.replace(SESSION, "INCONNUE-abcdefghijklmnopqrstuvwxyz"));
        await(() -> push.getString("compte", null) == null);
        assertNull(push.getString("jetonCompte", null));
        // A push value that is not a boolean is refused with this message.
        assertEquals("Session non confiée aux notifications.",
                page.invoke("appels", "sessionCompte", "{\"push\":\"peut-être\"}").getString("message"));
        // A malformed session token is not kept.
        page.invoke("appels", "sessionCompte", session);
        // A valid session is kept again, so the next step has a compte entry to lose.
        assertNotNull(push.getString("compte", null));
        // The 5-character token is malformed, and the stored compte entry is removed.
        page.invoke("appels", "sessionCompte", session.replace(SESSION, "court"));
        assertFalse(push.contains("compte"));
    }
}
