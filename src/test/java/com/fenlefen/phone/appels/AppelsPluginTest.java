/*
 * Robolectric tests that drive the calls plugin through the page harness: every test starts the
 * activity, invokes plugin commands by name with JSON arguments, and reads both the replies and
 * the events pushed on channel 3. Lifecycle steps, new intents, broadcasts and system-service
 * shadows play the user and the device. The assertions check the order and text of events, the
 * permission states reported, and the system screens opened. Tests that read events first call
 * ecouter, because events sent before that wait in a backlog. Static hooks such as
 * ServiceSonnerie.appInFront and the listener fields hold app state shared across the calls of one
 * test.
 */
package com.fenlefen.phone.appels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.fenlefen.phone.appels.encours.ServiceAppelEnCours;
import com.fenlefen.phone.appels.push.ActionsAppel;
import com.fenlefen.phone.appels.push.ServicePush;
import com.fenlefen.phone.appels.push.ServiceSonnerie;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import re.fenlefen.phone.PageHarness;
import unnamed.Authenticator;
import unnamed.MissedCallNotifier;
import unnamed.NetworkWatcher;
import unnamed.QuietHours;
import unnamed.TelecomCallManager;

@RunWith(RobolectricTestRunner.class)
public class AppelsPluginTest {
    /**
     * Argument for ecouter that makes events arrive on channel 3; events() asserts that channel on
     * every message it reads.
     */
    private static final String CANAL = "{\"canal\":\"__CHANNEL__:3\"}";
    /**
     * Sixteen lowercase hex digits; HEX + HEX makes the 32-character call id stored as a missed
     * account call, and HEX alone is the ringing id passed in intents, whose uppercase variant
     * gets no event.
     */
    private static final String HEX = "0123456789abcdef";

    @Test
    public void theAppLoadsTheCallsPluginWhichAnswersThePage() throws Exception {
        // Launching is enough for the plugin to answer; the ecouter reply is only checked for an
        // ok key.
        PageHarness page = PageHarness.launch();
        assertTrue(page.invoke("appels", "ecouter", CANAL).has("ok"));
        // autorisations returns one key per kind of permission; the loop checks only that each key
        // is present, since the values depend on the shadows.
        JSONObject etat = page.invoke("appels", "autorisations", "{}").getJSONObject("ok");
        for (String key : new String[]{"notifications", "pleinEcran", "micro", "batterie", "camera"}) {
            assertTrue(key, etat.has(key));
        }
        // Never asked, never refused.
        assertEquals("inconnue", etat.getString("camera"));
    }

    /** "type id=valeur" of each channel message, checking they all come on the page's channel. */
    private static List<String> events(PageHarness page) throws Exception {
        // Each call sees only the messages since the previous read, which is what lets the tests
        // compare fresh lists after every step.
        List<String> events = new ArrayList<>();
        for (JSONObject reply : page.channel()) {
            assertEquals(3, reply.getInt("channel"));
            JSONObject event = reply.getJSONObject("message");
            // The text is the type, then " id" and "=valeur" only when those keys exist, so a lock
            // event reads verrou=non and a ringing one sonnerie a1.
            events.add(event.getString("type") + (event.has("id") ? " " + event.getString("id") : "")
                    + (event.has("valeur") ? "=" + event.getString("valeur") : ""));
        }
        return events;
    }

    @Test
    public void eventsWaitForTheChannelSixteenAtMostThenGoStraightToIt() throws Exception {
        PageHarness page = PageHarness.launch();
        // Each pause and resume sends 3 events: 18 before the page listens, the last 2 dropped.
        for (int i = 0; i < 6; i++) {
            page.controller.pause().resume();
        }
        // Nothing reaches the channel until ecouter is called.
        assertTrue(page.channel().isEmpty());
        page.invoke("appels", "ecouter", CANAL);
        List<String> backlog = events(page);
        assertEquals(16, backlog.size());
        assertEquals(List.of("arriere_plan", "verrou=non", "premier_plan"), backlog.subList(0, 3));
        // Index 15 is 5 × 3 + 0, the sixth cycle's arriere_plan, so that cycle's verrou=non and
        // premier_plan are the two events dropped.
        assertEquals("arriere_plan", backlog.get(15));
        // Once the page listens, a single pause gives its one event at once, with no backlog.
        page.controller.pause();
        assertEquals(List.of("arriere_plan"), events(page));
    }

    @Test
    public void loadHandsTheListenersOnAndAnnouncesStoredAccountMissedCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A stored entry with a 32-character lowercase hex id; on ecouter it is announced as
        // appel_compte_manques, with no id.
        app.getSharedPreferences("fenlefen_manques_compte", Context.MODE_PRIVATE).edit()
                .putString("liste", "[{\"appel\":\"" + HEX + HEX + "\",\"video\":false}]").commit();
        // Registered once per process.
        TelecomCallManager.accountHandle = null;
        PageHarness page = PageHarness.launch();
        // Launching registers a self-managed phone account with telecom and keeps its handle in
        // the static accountHandle.
        assertTrue(Shadows.shadowOf(app.getSystemService(android.telecom.TelecomManager.class))
                .getSelfManagedPhoneAccounts().contains(TelecomCallManager.accountHandle));
        page.invoke("appels", "ecouter", CANAL);
        assertEquals(List.of("appel_compte_manques"), events(page));
        // Loaded after the first resume, so the app counts as in the foreground.
        assertTrue(ServiceSonnerie.appInFront);

        // Each hook below is a static listener set on load; firing them in turn must give one
        // event each in the same order, the last coming from the in-call service's hangup start
        // command.
        ServicePush.messageListener.notifyMessage();
        ServicePush.callListener.onCallEvent("visio1");
        MissedCallNotifier.callListener.onCallEvent("c2");
        MissedCallNotifier.missedListener.notifyMessage();
        ServiceSonnerie.listener.onCallEvent("a1");
        // The audio output string passes through unchanged as the event's valeur.
        TelecomCallManager.eventSink.onEvent("1;1,4");
        ActionsAppel.actionListener.send("attente", "c1");
        Robolectric.buildService(ServiceAppelEnCours.class, new Intent("fenlefen.appel.raccrocher")
                .putExtra("fenlefen.appel.id", "c3")).create().startCommand(0, 1);
        assertEquals(List.of("message", "visio_push visio1", "appel_compte c2", "appel_compte_manques", "sonnerie a1",
                "sortie_audio=1;1,4", "attente c1", "raccrocher c3"), events(page));

        // The network watcher tells the page of a loss, the presence receiver of an unlock.
        for (Object callback : Shadows.shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).getNetworkCallbacks()) {
            // The test passes null as the lost network, and the assertion below shows a
            // reseau=perdu event still follows.
            if (callback instanceof NetworkWatcher) {
                ((NetworkWatcher) callback).onLost(null);
            }
        }
        // setPackage keeps the broadcast inside this app; the user-present broadcast gives
        // verrou=non because the keyguard shadow is unlocked.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT).setPackage(app.getPackageName()));
        assertEquals(List.of("reseau=perdu", "verrou=non"), events(page));
    }

    @Test
    public void resumeAndPauseTellThePageAndTheLockStateIsSentAgainLater() throws Exception {
        PageHarness page = PageHarness.launch();
        page.invoke("appels", "ecouter", CANAL);
        // Locked before the pause, so the resume reports verrou=oui.
        Shadows.shadowOf(page.activity.getSystemService(android.app.KeyguardManager.class)).setKeyguardLocked(true);
        page.controller.pause();
        // Pause clears and resume sets the static foreground flag that the ringing service reads.
        assertFalse(ServiceSonnerie.appInFront);
        page.controller.resume();
        assertTrue(ServiceSonnerie.appInFront);
        assertEquals(List.of("arriere_plan", "verrou=oui", "premier_plan"), events(page));
        Shadows.shadowOf(page.activity.getSystemService(android.app.KeyguardManager.class)).setKeyguardLocked(false);
        // After the unlock, the main looper runs 1.5 s ahead; in that time the page gets
        // verrou=non twice, the lock state being sent again after the resume.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(List.of("verrou=non", "verrou=non"), events(page));
    }

    @Test
    public void notificationExtrasBecomeEventsOnceAndMalformedIdsAreIgnored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String preuve = Authenticator.INSTANCE.getProof(app);
        // The extras go together with the proof the app's authenticator gives; compte_appel holds
        // a malformed id and yields nothing, while sonnerie and fil give push_ouvert and
        // ouvrir_fil.
        PageHarness page = new PageHarness(PageHarness.launcher().putExtra("fenlefen.preuve", preuve)
                .putExtra("fenlefen.sonnerie", HEX).putExtra("fenlefen.compte_appel", "mauvais id")
                .putExtra("fenlefen.fil", "f1"));
        page.invoke("appels", "ecouter", CANAL);
        assertEquals(List.of("push_ouvert " + HEX, "ouvrir_fil f1"), events(page));

        // Sent to the running activity as a new intent; the short visio value court and the
        // uppercase sonnerie id give no event, so only five of the seven call extras show up
        // below.
        page.controller.newIntent(new Intent(Intent.ACTION_MAIN).putExtra("fenlefen.preuve", preuve)
                .putExtra("fenlefen.repondre", HEX).putExtra("fenlefen.decrocher", "d1")
                .putExtra("fenlefen.visio", "court").putExtra("fenlefen.visio_accepter", "visio_1")
                .putExtra("fenlefen.compte_accepter", "appel_2").putExtra("fenlefen.message", "m1")
                .putExtra("fenlefen.sonnerie", "ABCDEF0123456789"));
        assertEquals(List.of("repondre_push " + HEX, "decrocher d1", "visio_accepter visio_1",
                "appel_compte_accepter appel_2", "ouvrir_message m1"), events(page));
        // Each fenlefen. extra is taken off the activity's intent once read, leaving either no
        // extras or none with that prefix.
        assertTrue(page.activity.getIntent().getExtras() == null
                || page.activity.getIntent().getExtras().keySet().stream().noneMatch(k -> k.startsWith("fenlefen.")));
        // Consumed: the next resume sends nothing of them again.
        page.controller.pause().resume();
        assertEquals(List.of("arriere_plan", "verrou=non", "premier_plan"), events(page));
    }

    @Test
    public void autorisationsReportWhatTheDeviceSays() throws Exception {
        PageHarness page = PageHarness.launch();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Shadows.shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        JSONObject etat = page.invoke("appels", "autorisations", "{}").getJSONObject("ok");
        assertEquals("accordee", etat.getString("camera"));
        assertTrue(etat.getBoolean("batterie"));
        // Camera is granted and the app is exempt from battery optimizations, so camera reads
        // accordee and batterie reads true.
        assertTrue(etat.getBoolean("micro"));

        // Asked before and refused for good: no rationale left, the system won't ask again.
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Shadows.shadowOf(app.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        // The autorisations preferences mark each permission as asked before; with the grant gone
        // and no rationale, camera reads refuseeDefinitivement, and micro and notifications read
        // false.
        app.getSharedPreferences("autorisations", Context.MODE_PRIVATE).edit()
                .putBoolean(Manifest.permission.CAMERA, true).putBoolean(Manifest.permission.RECORD_AUDIO, true)
                .putBoolean(Manifest.permission.POST_NOTIFICATIONS, true).commit();
        etat = page.invoke("appels", "autorisations", "{}").getJSONObject("ok");
        assertEquals("refuseeDefinitivement", etat.getString("camera"));
        assertFalse(etat.getBoolean("micro"));
        assertFalse(etat.getBoolean("notifications"));
        // With a rationale to show again, the same denied camera reads plain refusee.
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        assertEquals("refusee", page.invoke("appels", "autorisations", "{}").getJSONObject("ok").getString("camera"));
    }

    /** Answers the last permission request as the user would, as the start's "permission" does. */
    private static void answer(PageHarness page, boolean grant) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(page.activity).getLastRequestedPermission();
        // Robolectric records the request but never answers it, so each requested name gets 0
        // (PERMISSION_GRANTED) or -1 (PERMISSION_DENIED) here.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? 0 : -1);
        if (grant) {
            // Granting in the shadow as well makes later permission checks agree with the answer.
            Shadows.shadowOf(page.activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent().putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The "@android:requestPermissions:" who-string sends this result to the activity's
        // permission-result callback rather than to onActivityResult.
        Shadows.shadowOf(page.activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                request.requestCode, android.app.Activity.RESULT_OK, answer);
    }

    @Test
    public void demanderAutorisationAsksAndAnswersWithTheGrant() throws Exception {
        PageHarness page = PageHarness.launch();
        // An unknown genre fails with code genre instead of asking.
        JSONObject inconnue = page.invoke("appels", "demanderAutorisation", "{\"genre\":\"gps\"}");
        assertEquals("Autorisation inconnue.", inconnue.getString("message"));
        assertEquals("genre", inconnue.getString("code"));

        // Asked through Android: the reply waits for the user's answer.
        answerOnceAsked(page, true);
        assertEquals("accordee", page.invoke("appels", "demanderAutorisation", "{\"genre\":\"micro\"}")
                .getJSONObject("ok").getString("etat"));
        // micro asks for RECORD_AUDIO and READ_PHONE_STATE in one request.
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE),
                List.of(Shadows.shadowOf(page.activity).getLastRequestedPermission().requestedPermissions));
        // Granted already: answered at once.
        assertEquals("accordee", page.invoke("appels", "demanderAutorisation", "{\"genre\":\"micro\"}")
                .getJSONObject("ok").getString("etat"));
        answerOnceAsked(page, false);
        assertEquals("refusee", page.invoke("appels", "demanderAutorisation", "{\"genre\":\"camera\"}")
                .getJSONObject("ok").getString("etat"));
        // camera asks for CAMERA together with RECORD_AUDIO; the refusal leaves CAMERA marked as
        // asked in the autorisations preferences.
        assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                List.of(Shadows.shadowOf(page.activity).getLastRequestedPermission().requestedPermissions));
        assertTrue(page.activity.getSharedPreferences("autorisations", Context.MODE_PRIVATE)
                .getBoolean(Manifest.permission.CAMERA, false));
    }

    /** The command asks at once, so the answer, posted now, comes while the page waits for its reply. */
    private static void answerOnceAsked(PageHarness page, boolean grant) {
        // Posting is needed because no request exists until the command runs; calling answer now
        // would find none.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> answer(page, grant));
    }

    @Test
    public void microAndCameraMicroGiveTheStateOrTheAnswerToTheirRequest() throws Exception {
        PageHarness page = PageHarness.launch();
        // With demander false nothing is asked, and the never-granted micro reads refusee.
        assertEquals("refusee", page.invoke("appels", "micro", "{\"demander\":false}").getJSONObject("ok").getString("etat"));
        // Refused at once with no rationale: the system no longer shows its dialog.
        answerOnceAsked(page, false);
        assertEquals("refuseeDefinitivement", page.invoke("appels", "micro", "{}").getJSONObject("ok").getString("etat"));
        // Refused after the user took a while: a plain refusal.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            // Moving the clock 400 ms before answering makes the refusal slow, and the app then
            // reports refusee instead of refuseeDefinitivement.
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(400));
            answer(page, false);
        });
        assertEquals("refusee", page.invoke("appels", "micro", "{}").getJSONObject("ok").getString("etat"));
        answerOnceAsked(page, true);
        assertEquals("accordee", page.invoke("appels", "micro", "{}").getJSONObject("ok").getString("etat"));
        // Invoked again after the grant, micro still reads accordee.
        assertEquals("accordee", page.invoke("appels", "micro", "{}").getJSONObject("ok").getString("etat"));

        assertEquals("refusee", page.invoke("appels", "cameraMicro", "{\"demander\":false}").getJSONObject("ok").getString("etat"));
        answerOnceAsked(page, false);
        // cameraMicro reports a quick refusal as plain refusee, while autorisations then calls the
        // camera refuseeDefinitivement.
        assertEquals("refusee", page.invoke("appels", "cameraMicro", "{}").getJSONObject("ok").getString("etat"));
        assertEquals("refuseeDefinitivement", page.invoke("appels", "autorisations", "{}").getJSONObject("ok").getString("camera"));
        answerOnceAsked(page, true);
        assertEquals("accordee", page.invoke("appels", "cameraMicro", "{}").getJSONObject("ok").getString("etat"));
    }

    @Test
    public void ouvrirAutorisationAsksWhileTheSystemCanThenOpensTheSettings() throws Exception {
        PageHarness page = PageHarness.launch();
        ShadowActivity activity = Shadows.shadowOf(page.activity);
        page.invoke("appels", "ouvrirAutorisation", "{\"quoi\":\"micro\"}");
        // While the system can still ask, the first call sends a permission request with code
        // 4712, which starts the system's request-permissions activity.
        assertEquals(4712, activity.getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", activity.getNextStartedActivity().getAction());
        // Asked before, no rationale: only the settings can grant it now.
        page.invoke("appels", "ouvrirAutorisation", "{\"quoi\":\"micro\"}");
        Intent settings = activity.getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The details screen opens for this very app through a package: URI.
        assertEquals("package:" + page.activity.getPackageName(), settings.getDataString());
        // batterie and pleinEcran each open their own settings screen directly, with no permission
        // request.
        page.invoke("appels", "ouvrirAutorisation", "{\"quoi\":\"batterie\"}");
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", activity.getNextStartedActivity().getAction());
        page.invoke("appels", "ouvrirAutorisation", "{\"quoi\":\"pleinEcran\"}");
        assertEquals("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", activity.getNextStartedActivity().getAction());
    }

    @Test
    public void heuresCalmesAreWhatTheRingingReads() throws Exception {
        PageHarness page = PageHarness.launch();
        Calendar now = Calendar.getInstance();
        // The window runs from the current hour to the next, so now lies inside it; at hour 23 the
        // end wraps through % 24 to 00:00.
        String debut = String.format(Locale.ROOT, "%02d:00", now.get(Calendar.HOUR_OF_DAY));
        String fin = String.format(Locale.ROOT, "%02d:00", (now.get(Calendar.HOUR_OF_DAY) + 1) % 24);
        page.invoke("appels", "heuresCalmes", "{\"actif\":true,\"debut\":\"" + debut + "\",\"fin\":\"" + fin + "\"}");
        // isActive reads what heuresCalmes stored; the same hours with actif false make it return
        // false.
        assertTrue(QuietHours.isActive(page.activity));
        page.invoke("appels", "heuresCalmes", "{\"actif\":false,\"debut\":\"" + debut + "\",\"fin\":\"" + fin + "\"}");
        assertFalse(QuietHours.isActive(page.activity));
    }
}
