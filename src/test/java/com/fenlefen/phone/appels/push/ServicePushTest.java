/*
 * Robolectric tests for the push handler ServicePush with the app closed. Each push is a
 * RemoteMessage built from key/value pairs and delivered on a background thread while the main
 * looper is pumped. setUp clears static listeners left over from earlier pages, starts the local
 * servers and stores station credentials and an account session that match them, so the handler
 * can query the servers. The tests cover station rings, encrypted account calls, video call cards
 * and messages, and read the results from posted notifications, shared preferences and the
 * servers' request log.
 */
package com.fenlefen.phone.appels.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import re.fenlefen.phone.PageHarness;
import re.fenlefen.phone.Serveurs;
import unnamed.AccountSession;
import unnamed.AccountStore;
import unnamed.MissedCallNotifier;
import unnamed.StationCredentials;

@RunWith(RobolectricTestRunner.class)
public class ServicePushTest {
    /**
     * A 32-character hex id for the encrypted-call tests.
     */
    private static final String CALL = "0123456789abcdef0123456789abcdef";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The deadline is in epoch seconds, ten minutes ahead; the tests pass "1" for a deadline
     * already long past.
     */
    private final long expire = System.currentTimeMillis() / 1000 + 600;
    private Serveurs servers;

    @Before
    public void setUp() throws Exception {
        // The app is closed: nothing of an earlier page listens.
        ServicePush.messageListener = null;
        ServicePush.callListener = null;
        MissedCallNotifier.callListener = null;
        MissedCallNotifier.missedListener = null;
        ServiceSonnerie.listener = null;
        ServiceSonnerie.appInFront = false;
        // Fresh servers for each test, with station 1001, its secret and a session token that the
        // stored config and session below repeat exactly.
        this.servers = Serveurs.start();
        Serveurs.command("poste 1001 secret-1001");
        Serveurs.command("session SESSION-abcdefghijklmnopqrstuvwxyz");
        AccountStore.savePushConfig(app, new StationCredentials(servers.origin, "1001", "secret-1001"));
        AccountStore.saveAccountSession(app, new AccountSession(servers.origin, "SESSION-abcdefghijklmnopqrstuvwxyz", false));
    }

    /** Delivers a push off the main thread, as the push library does, letting the main thread run meanwhile. */
    private void push(String... pairs) throws Exception {
        // Arguments alternate key, value; an odd count would throw on pairs[i + 1].
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        // A new service per push, with onCreate run by create.
        ServicePush service = Robolectric.buildService(ServicePush.class).create().get();
        Thread delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        delivery.start();
        // Idles the main looper between 20 ms joins; a plain join would leave unrun any
        // main-thread work the delivery waits on.
        while (delivery.isAlive()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            delivery.join(20);
        }
        // A last idle runs whatever the delivery posted just before it ended.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, idling the main looper each round, then
     * asserts, so a timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the active notification with this id, or null when none is posted.
     */
    private StatusBarNotification card(int id) {
        for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            if (posted.getId() == id) {
                return posted;
            }
        }
        return null;
    }

    private static String text(StatusBarNotification card, String key) {
        // String.valueOf turns a missing extra into "null" instead of throwing, so checks like
        // startsWith still run.
        return String.valueOf(card.getNotification().extras.getCharSequence(key));
    }

    @Test
    public void aStationRingRingsWithItsDetailsThenIsMissedOrStops() throws Exception {
        ShadowApplication shadow = Shadows.shadowOf(app);
        // The card id is the ring id's hashCode masked to a non-negative int; the ring service
        // must receive the same number.
        int id = "0123456789abcdef".hashCode() & 0x7fffffff;
        // The server holds the ring's state, caller and name, and the push fetches them with a
        // POST to /postes/sonnerie.
        Serveurs.command("sonnerie 0123456789abcdef {\"etat\":\"sonne\",\"appelant\":\"+33612345678\",\"nom\":\"Jeanne Martin\"}");
        push("type", "appel-entrant", "sonnerie", "0123456789abcdef", "expire", String.valueOf(expire));
        Intent ring = shadow.getNextStartedService();
        assertEquals(ServiceSonnerie.class.getName(), ring.getComponent().getClassName());
        assertEquals(id, ring.getIntExtra("fenlefen.sonnerie.id", 0));
        assertTrue(servers.requests.contains("POST /postes/sonnerie 200"));

        Serveurs.command("sonnerie 0123456789abcdef {\"etat\":\"manque\",\"appelant\":\"+33612345678\",\"nom\":\"Jeanne Martin\"}");
        push("type", "appel-manque", "sonnerie", "0123456789abcdef", "expire", String.valueOf(expire));
        // The missed push posts a card under the same id on the missed-calls channel and keeps the
        // caller in the "manques-push" preferences.
        StatusBarNotification missed = card(id);
        assertEquals("fenlefen.appels.manques", missed.getNotification().getChannelId());
        assertEquals("Appel manqué : Jeanne Martin", text(missed, Notification.EXTRA_TITLE));
        String stored = app.getSharedPreferences("manques-push", 0).getString("liste", "");
        assertTrue(stored, stored.contains("+33612345678") && stored.contains("Jeanne Martin"));

        // An incoming ring the station already calls missed becomes a missed card; a cancel, even past its deadline, removes it.
        int other = "fedcba9876543210".hashCode() & 0x7fffffff;
        Serveurs.command("sonnerie fedcba9876543210 {\"etat\":\"manque\",\"appelant\":\"0102030405\",\"nom\":\"Paul\"}");
        push("type", "appel-entrant", "sonnerie", "fedcba9876543210", "expire", String.valueOf(expire));
        assertEquals("Appel manqué : Paul", text(card(other), Notification.EXTRA_TITLE));
        push("type", "appel-annule", "sonnerie", "fedcba9876543210", "expire", "1");
        assertNull(card(other));
        // Clears recorded starts, so the null check below sees only what the next two pushes
        // start.
        shadow.clearStartedServices();
        // Every push counts; a malformed ring id is ignored and asks the station nothing.
        int asked = servers.requests.size();
        push("type", "appel-entrant", "sonnerie", "XYZ", "expire", String.valueOf(expire));
        push("type", "inconnu");
        assertEquals(asked, servers.requests.size());
        assertNull(shadow.getNextStartedService());
        // Even these two pushes update "dernierPush", checked to be less than five seconds old.
        long lastPush = app.getSharedPreferences("fenlefen_jeton_push", 0).getLong("dernierPush", 0);
        assertTrue(System.currentTimeMillis() - lastPush < 5000);
    }

    @Test
    public void anEncryptedCallIsCheckedAndTitledByTheAccountThenMissed() throws Exception {
        // The server maps the call id to conversation conv-42, whose name is "Équipe Lyon".
        Serveurs.command("appel " + CALL + " conv-42");
        Serveurs.command("conversation conv-42 Équipe Lyon");
        push("type", "appel-chiffre-entrant", "visio", CALL, "expire", String.valueOf(expire), "video", "1");
        assertNotNull(Shadows.shadowOf(app).getNextStartedService());
        // The conversation lookup finishes after onMessageReceived returns, so the test waits for
        // it with await.
        await(() -> servers.requests.contains("GET /comptes/v2/conversation?id=conv-42&espace=ouvert 200"));
        await(() -> "Équipe Lyon".equals(MissedCallNotifier.callerNames.get(CALL)));

        push("type", "appel-chiffre-manque", "visio", CALL, "video", "1");
        // The missed card's id is CallJsonCodec.idUtilisateur(CALL) with bit 3 flipped by ^ 8.
        StatusBarNotification missed = card(unnamed.CallJsonCodec.idUtilisateur(CALL) ^ 8);
        assertEquals("Appel vidéo chiffré manqué", text(missed, Notification.EXTRA_TITLE));
        // The text joins the name found by the lookup and "Personnel" with " · ".
        assertEquals("Équipe Lyon · Personnel", text(missed, Notification.EXTRA_TEXT));
        String stored = app.getSharedPreferences("fenlefen_manques_compte", 0).getString("liste", "");
        assertTrue(stored, stored.contains(CALL) && stored.contains("Équipe Lyon"));
    }

    @Test
    public void anEncryptedCallOnlyTellsThePageInFront() throws Exception {
        PageHarness page = PageHarness.launch();
        page.invoke("appels", "ecouter", "{\"canal\":\"__CHANNEL__:3\"}");
        // Drains earlier replies so that index 0 below is the push's own event.
        page.channel();
        push("type", "appel-chiffre-entrant", "visio", CALL, "expire", String.valueOf(expire));
        JSONObject told = page.channel().get(0).getJSONObject("message");
        assertEquals("appel_compte", told.getString("type"));
        assertEquals(CALL, told.getString("id"));
        // With a page listening, the push is only passed to it, and no service starts.
        assertNull(Shadows.shadowOf(app).getNextStartedService());
    }

    @Test
    public void aVideoCallCardOffersAcceptAndDeclineThenIsCancelledOrMissed() throws Exception {
        // Masking with 0xfffffff keeps 28 bits of the room's hashCode, and | 0x30000000 then sets
        // bits 28 and 29.
        int id = "salle-Abc_123".hashCode() & 0xfffffff | 0x30000000;
        push("type", "visio-entrant", "visio", "salle-Abc_123", "expire", String.valueOf(expire));
        Notification incoming = card(id).getNotification();
        // FLAG_INSISTENT repeats the card's sound until it is handled.
        assertTrue((incoming.flags & Notification.FLAG_INSISTENT) != 0);
        assertEquals(2, incoming.actions.length);
        // The call style puts decline first: a broadcast to the app; answer opens the app.
        Intent decline = Shadows.shadowOf(incoming.actions[0].actionIntent).getSavedIntent();
        assertEquals("fenlefen.visio.refuser", decline.getAction());
        assertEquals("salle-Abc_123", decline.getStringExtra("fenlefen.valeur"));
        Intent accept = Shadows.shadowOf(incoming.actions[1].actionIntent).getSavedIntent();
        assertEquals("salle-Abc_123", accept.getStringExtra("fenlefen.visio_accepter"));

        push("type", "visio-annule", "visio", "salle-Abc_123", "expire", "1");
        assertNull(card(id));
        // A missed push after the cancel posts at id ^ 8 on the missed channel, even with a past
        // deadline.
        push("type", "visio-manque", "visio", "salle-Abc_123", "expire", "1");
        assertEquals("fenlefen.appels.manques", card(id ^ 8).getNotification().getChannelId());
        // An expired incoming video call or a malformed id posts nothing.
        push("type", "visio-entrant", "visio", "salle-Abc_123", "expire", "1");
        push("type", "visio-entrant", "visio", "x", "expire", String.valueOf(expire));
        assertNull(card(id));
    }

    @Test
    public void aMessageShowsItsDecryptedAuthorWhenTheAppIsClosed() throws Exception {
        // The servers seal the author name for station 1001 and message msg-001; the push carries
        // the result as "a".
        String author = servers.encryptAuthor("1001", "msg-001", "Jeanne Martin");
        push("type", "message-nouveau", "message", "msg-001", "expire", String.valueOf(expire), "a", author);
        // Both message pushes post under the same fixed id, 0x4C1A0001, so the second card
        // replaces the first.
        assertEquals("De Jeanne Martin", text(card(0x4C1A0001), Notification.EXTRA_TEXT));
        // Sealed for another message: the author cannot be read and the card stays neutral.
        push("type", "message-nouveau", "message", "msg-002", "expire", String.valueOf(expire), "a", author);
        assertFalse(text(card(0x4C1A0001), Notification.EXTRA_TEXT).startsWith("De "));
    }

    @Test
    public void anOpenAppIsToldOfAMessageAndThePushWaitsForItsCard() throws Exception {
        PageHarness page = PageHarness.launch();
        page.invoke("appels", "ecouter", "{\"canal\":\"__CHANNEL__:3\"}");
        // Pausing and stopping leaves the page listening but not in front.
        page.controller.pause().stop();
        page.channel();
        Map<String, String> data = new HashMap<>();
        data.put("type", "message-nouveau");
        data.put("message", "msg-001");
        data.put("expire", String.valueOf(expire));
        ServicePush service = Robolectric.buildService(ServicePush.class).create().get();
        // Delivers by hand rather than through push, because the test must answer the page while
        // onMessageReceived is still running.
        Thread delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        long started = System.currentTimeMillis();
        delivery.start();
        List<JSONObject> told = new ArrayList<>();
        // Pumps the main looper until the page's channel gets the "message" event.
        await(() -> {
            try {
                told.addAll(page.channel());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return !told.isEmpty();
        });
        assertEquals("message", told.get(0).getJSONObject("message").getString("type"));
        // The page answers through notifierMessage with title, body and thread, which posts the
        // card the delivery waits for.
        page.invoke("appels", "notifierMessage", "{\"titre\":\"Paul\",\"corps\":\"Bonjour\",\"fil\":\"f1\"}");
        delivery.join(6000);
        // The delivery ended within five seconds of starting, and the card carries the page's
        // title.
        assertTrue(System.currentTimeMillis() - started < 5000);
        assertEquals("Paul", text(card(0x4C1A0001), Notification.EXTRA_TITLE));
    }
}
