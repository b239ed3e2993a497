/*
 * Robolectric tests of the ringing, message and missed-call notifications the calls plugin posts,
 * and of the taps and broadcasts that come back from them. Each test starts a listening page,
 * drives plugin commands, then checks active notifications by id and the events on the page
 * channel. A started ringing service is run by hand through runStartedRing, and a tap replays a
 * card's saved intent as a new intent. The service controller is kept in a field so that @After
 * can destroy it.
 */
package com.fenlefen.phone.appels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import com.fenlefen.phone.appels.push.ActionsAppel;
import com.fenlefen.phone.appels.push.ServicePush;
import com.fenlefen.phone.appels.push.ServiceSonnerie;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import re.fenlefen.phone.PageHarness;
import unnamed.AccountStore;
import unnamed.CallJsonCodec;
import unnamed.PushNotifier;
import unnamed.StationCredentials;

@RunWith(RobolectricTestRunner.class)
public class RingingCardsTest {
    /**
     * A 32-character lowercase hex call id, the form the account commands accept; shorter or
     * non-hex ids are dropped.
     */
    private static final String CALL = "0123456789abcdef0123456789abcdef";
    private PageHarness page;
    /**
     * Set only by runStartedRing; destroy() ends the service after each test that started it.
     */
    private ServiceController<ServiceSonnerie> ringing;

    @After
    public void destroy() {
        if (ringing != null) {
            ringing.destroy();
        }
    }

    private PageHarness listening() throws Exception {
        page = PageHarness.launch();
        page.invoke("appels", "ecouter", "{\"canal\":\"__CHANNEL__:3\"}");
        return page;
    }

    private NotificationManager manager() {
        return page.activity.getSystemService(NotificationManager.class);
    }

    /**
     * Gives the active notification with this id, or null once it is cancelled or was never
     * posted.
     */
    private Notification card(int id) {
        for (StatusBarNotification posted : manager().getActiveNotifications()) {
            if (posted.getId() == id) {
                return posted.getNotification();
            }
        }
        return null;
    }

    private List<String> events() throws Exception {
        List<String> types = new ArrayList<>();
        for (JSONObject message : page.channel()) {
            JSONObject event = message.getJSONObject("message");
            // Each event reads "type id", falling back to valeur and then to an empty string, so a
            // lock event reads verrou oui.
            types.add(event.getString("type") + " " + event.optString("id", event.optString("valeur")));
        }
        return types;
    }

    /** Runs the ringing service the app asked Android to start, as Android runs it. */
    private void runStartedRing() {
        // The app only asks Android to start the service; the recorded intent is checked to target
        // ServiceSonnerie, then run through create and startCommand.
        Intent started = shadowOf(page.activity.getApplication()).getNextStartedService();
        assertEquals(ServiceSonnerie.class.getName(), started.getComponent().getClassName());
        ringing = Robolectric.buildService(ServiceSonnerie.class, started).create().startCommand(0, 1);
    }

    /** A tap on a card part: the launcher activity is single-top, so the tap arrives as a new intent. */
    private Intent tap(PendingIntent part) {
        Intent opened = shadowOf(part).getSavedIntent();
        // The app takes the extras off the intent it reads, so a copy is kept to look at.
        page.controller.newIntent(new Intent(opened));
        return opened;
    }

    @Test
    public void aStationCallRingsInTheBackgroundOnlyAndItsCardOpensTheApp() throws Exception {
        listening();
        String payload = "{\"id\":\"a1\",\"titre\":\"Jean\",\"texte\":\"Poste 12\"}";
        page.invoke("appels", "sonnerieAppel", payload);
        // In the foreground the command starts no ringing service.
        assertEquals(null, shadowOf(page.activity.getApplication()).getNextStartedService());

        page.controller.pause();
        page.invoke("appels", "sonnerieAppel", payload);
        runStartedRing();
        // The station ringing card, on the sonnerie channel, with a full-screen intent and a
        // decline action sent as a broadcast.
        Notification card = card(1276772355);
        assertEquals("fenlefen.appels.sonnerie", card.getChannelId());
        assertEquals("Jean", card.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(card.fullScreenIntent);
        PendingIntent decline = card.extras.getParcelable(Notification.EXTRA_DECLINE_INTENT, PendingIntent.class);
        assertTrue(shadowOf(decline).isBroadcast());

        Intent opened = tap(card.contentIntent);
        assertEquals("a1", opened.getStringExtra("fenlefen.appel"));
        assertNotNull(opened.getStringExtra("fenlefen.preuve"));
        // Reading the events drains the channel, so the next check sees only what the answer tap
        // causes.
        events();
        // The answer action gives decrocher a1, and answering cancels the ringing card.
        tap(card.extras.getParcelable(Notification.EXTRA_ANSWER_INTENT, PendingIntent.class));
        assertTrue(events().contains("decrocher a1"));
        // Answering clears the ringing.
        assertEquals(null, card(1276772355));
    }

    @Test
    public void finSonnerieClearsEveryRingingCardThenTheEndCheckLetsTheLockBack() throws Exception {
        listening();
        page.controller.pause();
        page.invoke("appels", "sonnerieAppel", "{\"id\":\"a1\",\"titre\":\"Jean\",\"texte\":\"Poste 12\"}");
        runStartedRing();
        // A second ringing card, as an encrypted call rung beside the station call would be.
        manager().notify(42, new Notification.Builder(page.activity, "fenlefen.appels.sonnerie.calme").build());
        shadowOf(page.activity.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        events();

        // finSonnerie cancels both cards and the ringing service stops itself; 600 ms later the
        // end check reports verrou oui, because the keyguard was locked.
        page.invoke("appels", "finSonnerie", "{}");
        assertEquals(null, card(1276772355));
        assertEquals(null, card(42));
        assertTrue(shadowOf(ringing.get()).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(events().contains("verrou oui"));
    }

    @Test
    public void sonnerieStandardChecksTheTokenTwentySecondsLaterUnlessAPushCame() throws Exception {
        listening();
        Context context = page.activity;
        // With a station config stored and a push seen just now, no re-registration is logged even
        // after 21 s.
        AccountStore.savePushConfig(context, new StationCredentials("https://127.0.0.1:9", "poste12", "secret"));
        context.getSharedPreferences("fenlefen_jeton_push", 0).edit()
                .putLong("dernierPush", System.currentTimeMillis()).commit();
        page.invoke("appels", "sonnerieStandard", "{}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(ShadowLog.getLogsForTag("OndeoPush").isEmpty());

        // Without the push mark, the check fires at 20 s: nothing is logged at 19.9 s, the log
        // comes at 20.1 s, and sonneriesSansPush counts 1.
        context.getSharedPreferences("fenlefen_jeton_push", 0).edit().remove("dernierPush").commit();
        page.invoke("appels", "sonnerieStandard", "{}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19_900));
        assertTrue(ShadowLog.getLogsForTag("OndeoPush").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("sonnerie du standard sans push : jeton confié à nouveau", ShadowLog.getLogsForTag("OndeoPush").get(0).msg);
        assertEquals(1, context.getSharedPreferences("fenlefen_jeton_push", 0).getInt("sonneriesSansPush", 0));
    }

    @Test
    public void messageAndMissedCardsArePostedAndCleared() throws Exception {
        listening();
        // The latch shows that notifierMessage went through the message path once.
        CountDownLatch waiting = ServicePush.messageLatch = new CountDownLatch(1);
        page.invoke("appels", "notifierMessage", "{\"fil\":\"f1\",\"titre\":\"Paul\",\"corps\":\"Bonjour\"}");
        Notification message = card(1276772353);
        assertEquals("Bonjour", message.extras.getString(Notification.EXTRA_TEXT));
        // The flag is clear, so the first card alerts with sound.
        assertEquals(0, message.flags & Notification.FLAG_ONLY_ALERT_ONCE);
        assertEquals(0, waiting.getCount());
        ServicePush.messageLatch = null;
        events();
        assertEquals("f1", tap(message.contentIntent).getStringExtra("fenlefen.fil"));
        assertTrue(events().contains("ouvrir_fil f1"));

        // A push just announced it: the card alerts once, and the mark serves one message only.
        PushNotifier.lastMessageAt = SystemClock.elapsedRealtime();
        page.invoke("appels", "notifierMessage", "{\"fil\":\"f1\",\"titre\":\"Paul\",\"corps\":\"Encore\"}");
        assertEquals(Notification.FLAG_ONLY_ALERT_ONCE, card(1276772353).flags & Notification.FLAG_ONLY_ALERT_ONCE);
        assertEquals(0L, PushNotifier.lastMessageAt);
        page.invoke("appels", "effacerMessages", "{}");
        assertEquals(null, card(1276772353));

        page.invoke("appels", "appelCompteManque", "{\"appel\":\"" + CALL + "\",\"nom\":\"Marie\",\"video\":true}");
        page.invoke("appels", "appelCompteManque", "{\"appel\":\"pas un id\",\"nom\":\"Marie\",\"video\":true}");
        assertEquals(1, manager().getActiveNotifications().length);
        // The missed card's id is the call's user id with bit 3 flipped by ^ 8, so it never equals
        // the ringing id of the same call; the malformed second call posted nothing.
        Notification missed = card(CallJsonCodec.idUtilisateur(CALL) ^ 8);
        assertEquals("Appel vidéo chiffré manqué", missed.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Marie · Personnel", missed.extras.getString(Notification.EXTRA_TEXT));
        page.invoke("appels", "effacerManques", "{}");
        assertEquals(0, manager().getActiveNotifications().length);
    }

    @Test
    public void aFinishedAccountCallLosesItsCardAndOnlyAnUnansweredOneRunsTheEndCheck() throws Exception {
        listening();
        shadowOf(page.activity.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // A ringing card posted by hand at the id the app derives for this call.
        int id = CallJsonCodec.idUtilisateur(CALL);
        manager().notify(id, new Notification.Builder(page.activity, "fenlefen.appels.sonnerie").build());
        events();
        // With repondu true the card is cancelled and no lock check follows; with repondu false
        // the check runs and verrou oui arrives 600 ms later.
        page.invoke("appels", "appelCompteFini", "{\"appel\":\"" + CALL + "\",\"repondu\":true}");
        assertEquals(null, card(id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(events().contains("verrou oui"));
        page.invoke("appels", "appelCompteFini", "{\"appel\":\"" + CALL + "\",\"repondu\":false}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(events().contains("verrou oui"));
    }

    @Test
    public void storedMissedCallsAreHandedOutOnce() throws Exception {
        listening();
        Context context = page.activity;
        context.getSharedPreferences("fenlefen_manques_compte", 0).edit().putString("liste",
                "[{\"appel\":\"" + CALL + "\",\"video\":true,\"quand\":5},{\"appel\":\"court\",\"quand\":6}]").commit();
        // Push missed entries come back as stored, ab included; only account entries need a 32-hex
        // id.
        context.getSharedPreferences("manques-push", 0).edit().putString("liste", "[{\"sonnerie\":\"ab\",\"quand\":7}]").commit();

        // Entries without a 32-hex id are dropped.
        assertEquals("[{\"appel\":\"" + CALL + "\",\"video\":true,\"quand\":5}]",
                page.invoke("appels", "prendreManquesCompte", "{}").getJSONObject("ok").getString("liste"));
        // Each take empties its list, so a second call gives [].
        assertEquals("[]", page.invoke("appels", "prendreManquesCompte", "{}").getJSONObject("ok").getString("liste"));
        assertEquals("[{\"sonnerie\":\"ab\",\"quand\":7}]",
                page.invoke("appels", "manquesPush", "{}").getJSONObject("ok").getString("liste"));
        assertEquals("[]", page.invoke("appels", "manquesPush", "{}").getJSONObject("ok").getString("liste"));
    }

    @Test
    public void eachDeclineBroadcastReachesTheDispatcherAndOneWithoutValueIsIgnored() throws Exception {
        listening();
        Context context = page.activity;
        // & binds tighter than |, so this is (hash & 0x0fffffff) | 0x30000000: the low 28 bits are
        // kept and bits 28 and 29 set, giving a positive id from 0x30000000 to 0x3fffffff for the
        // visio card.
        int visioCard = "visio-123".hashCode() & 0xfffffff | 0x30000000;
        manager().notify(CallJsonCodec.idUtilisateur(CALL), new Notification.Builder(context, "fenlefen.appels.sonnerie").build());
        manager().notify(visioCard, new Notification.Builder(context, "fenlefen.appels.sonnerie").build());
        manager().notify(1276772355, new Notification.Builder(context, "fenlefen.appels.sonnerie").build());
        events();
        String[][] declines = {{"fenlefen.visio.refuser", "visio-123"}, {"fenlefen.compte.refuser", CALL},
                {"fenlefen.appel.refuser_push", "0123456789abcdef"}, {"fenlefen.appel.refuser", "a1"}};
        // An action with no fenlefen.valeur extra gives no event and leaves the ringing card in
        // place.
        context.sendBroadcast(new Intent(context, ActionsAppel.class).setAction("fenlefen.appel.refuser"));
        assertTrue(events().isEmpty());
        assertNotNull(card(1276772355));
        for (String[] decline : declines) {
            context.sendBroadcast(new Intent(context, ActionsAppel.class).setAction(decline[0]).putExtra("fenlefen.valeur", decline[1]));
        }
        // Each decline gives one event in send order, the plain refuser becoming raccrocher, and
        // all three cards are then cancelled.
        assertEquals(List.of("visio_refuser visio-123", "appel_compte_refuser " + CALL,
                "refuser_push 0123456789abcdef", "raccrocher a1"), events());
        assertEquals(0, manager().getActiveNotifications().length);
    }
}
