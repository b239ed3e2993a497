/*
 * Runs the native visio activity under Robolectric the way the page would. Each test launches the
 * main app through PageHarness with camera and microphone granted and listens on the "appels"
 * channel. It then sends ouvrirVisio through the plug-in and builds whatever activity the plug-in
 * tried to start. Tests read the activity's views, media session and state, emit room events by
 * hand, and check the channel messages the page receives. The activity, the web visio, the push
 * notifier and the call service keep static state across tests, so the @After method puts it back.
 */
package com.fenlefen.phone.appels.visio.natif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlefen.phone.appels.encours.ServiceAppelEnCours;
import com.fenlefen.phone.appels.visio.ActiviteVisio;

import io.livekit.android.events.RoomEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import livekit.org.webrtc.FrameCryptorKeyProvider;
import livekit.org.webrtc.VideoTrack;
import re.fenlefen.phone.PageHarness;
import unnamed.CipherMode;
import unnamed.ConnectionPhase;
import unnamed.ConnectionState;
import unnamed.ErrorReporter;
import unnamed.LocalParticipant;
import unnamed.MediaSourceType;
import unnamed.PushNotifier;
import unnamed.ThumbnailCorner;
import unnamed.VideoTrackHolder;

@RunWith(RobolectricTestRunner.class)
public class ActiviteVisioNativeTest {
    /**
     * Payload for the plug-in's ecouter command; the messages later sent on this channel are what
     * events() reads back.
     */
    static final String CANAL = "{\"canal\":\"__CHANNEL__:3\"}";
    static final String KEY = "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8";
    /**
     * The room path and the key ride in the URL, the key in the fragment after "e2e="; the
     * fallback test builds broken variants from these same parts.
     */
    static final String URL = "https://visio.example/v/salle01#e2e=" + KEY;

    PageHarness page;

    @Before
    public void launch() throws Exception {
        // Both permissions are granted before launch so that joined() connects at once; the audio
        // test denies them again to reach the permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        this.page = PageHarness.launch();
        // The channel must be open before any visio starts, or visio_fermee and visio_action would
        // have no listener to reach.
        this.page.invoke("appels", "ecouter", CANAL);
    }

    @After
    public void forget() {
        // These statics outlive a test, so a stale active instance, opening flag or foreground
        // call would change how the next test's visio behaves.
        ActiviteVisioNative.activeInstance = null;
        ActiviteVisio.instance = null;
        PushNotifier.visioOpening = false;
        PushNotifier.visioClosedEarly = false;
        ServiceAppelEnCours.foreground = false;
        System.clearProperty("robolectric.bindRealServices");
    }

    /** Opens a visio through the plug-in and returns the activity it started, opened as Android opens it. */
    ActivityController<?> open(String url, String accessUrl, String token) throws Exception {
        // The name is padded on purpose: the title must show it trimmed. The actions become the
        // "Discussion" button on the pill and the "Passer à l'IA" entry under More options.
        JSONObject args = new JSONObject().put("url", url).put("appel", "a1").put("natif", true).put("nom", " Alice ")
                .put("accesUrl", accessUrl).put("accesJeton", token).put("actions", new org.json.JSONArray().put("discussion").put("a_lia"));
        // A refused command replies with message and code instead of ok, which fails here before
        // any activity is looked for.
        assertTrue(this.page.invoke("appels", "ouvrirVisio", args.toString()).has("ok"));
        // The plug-in only records an intent; rebuilding from that intent's class name lets the
        // same helper return the native activity or, in the fallback test, the web one.
        Intent started = Shadows.shadowOf(this.page.activity).getNextStartedActivity();
        ActivityController<?> controller = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Activity.class), started).setup();
        // setup() only runs the lifecycle; idling lets the work it posts, such as joining the
        // room, finish before the test looks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    ActiviteVisioNative joined() throws Exception {
        // The cast fails if the plug-in fell back to the web activity, so every test using this
        // helper also checks that the native path was taken.
        return (ActiviteVisioNative) open(URL, "wss://media.example", "jeton").get();
    }

    /** "type id=valeur" of the channel messages. */
    List<String> events() throws Exception {
        List<String> events = new ArrayList<>();
        for (JSONObject reply : this.page.channel()) {
            JSONObject event = reply.getJSONObject("message");
            // For a message with type visio_action, id a1 and valeur a_lia this gives
            // "visio_action a1=a_lia"; without valeur it gives just "visio_fermee a1".
            events.add(event.getString("type") + " " + event.optString("id") + (event.has("valeur") ? "=" + event.getString("valeur") : ""));
        }
        return events;
    }

    /**
     * The content description wins over the text, so icon buttons report their description and
     * text entries their text; children with neither are left out.
     */
    static List<String> labels(ViewGroup group) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getContentDescription() != null) {
                labels.add(child.getContentDescription().toString());
            } else if (child instanceof TextView) {
                labels.add(((TextView) child).getText().toString());
            }
        }
        return labels;
    }

    static ViewGroup menu(ActiviteVisioNative visio) {
        // overlayLayout is set to null once the menu closes, so this only works while a menu is
        // open.
        return (ViewGroup) visio.overlayLayout.getChildAt(0);
    }

    static void tap(ViewGroup menu, String label) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Labels must match exactly, including the "(en cours)" suffix, and the idle after the
            // click lets the posted reaction, such as the next submenu, appear.
            if (menu.getChildAt(i) instanceof TextView && ((TextView) menu.getChildAt(i)).getText().toString().equals(label)) {
                menu.getChildAt(i).performClick();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("pas d'entrée " + label + " dans " + labels(menu));
    }

    @Test
    public void itBuildsItsSceneJoinsTheRoomWithTheAccessAndKeyAndShowsTheVideosAsTheyCome() throws Exception {
        ActiviteVisioNative visio = joined();
        assertEquals("Alice", visio.getTitreDuree().getText().toString());
        assertEquals(List.of("Caméra", "Micro", "Discussion", "Plus d'options", "Raccrocher"), labels(visio.getPilule()));
        // The access token is taken out of the intent once used, so it is not left in the
        // activity's extras.
        assertNull(visio.getIntent().getStringExtra("accesJeton"));
        LocalParticipant room = visio.mediaSession;
        assertEquals("wss://media.example", room.url);
        assertEquals(ConnectionState.CONNECTED, room.state);
        assertEquals(CipherMode.GCM, room.options.e2eeOptions.mode);
        // The key from the URL fragment must end up as the provider's shared key, with frames
        // encrypted in GCM mode.
        assertTrue(((FrameCryptorKeyProvider) room.options.e2eeOptions.registry.keyProvider).hasSharedKey());
        assertEquals(ConnectionPhase.CONNECTE, visio.getState().value);
        // The camera is on: the local video goes to the thumbnail.
        assertTrue(room.localMember.isEnabled(MediaSourceType.CAMERA));
        assertTrue(visio.getSecondaryTrack().sinks.contains(visio.getPetite()));
        assertEquals(View.VISIBLE, visio.getVignette().getVisibility());
        // With nobody else in the room, a second later the duration line shows the waiting text.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("En attente du correspondant…", visio.getDuree().getText().toString());

        VideoTrackHolder remote = new VideoTrackHolder("bob", new VideoTrack("bob"));
        // The test plays the room's part: it emits the track subscription and then the join on the
        // session's event source, as a remote participant arriving would.
        room.events.source.emit(new RoomEvent.TrackSubscribed(remote, "bob"));
        room.events.source.emit(new RoomEvent.ParticipantConnected("bob"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(remote.sinks.contains(visio.getGrande()));
        assertEquals(ConnectionPhase.PREMIERE_IMAGE, visio.getState().value);
        assertEquals("Votre correspondant a rejoint la visio", visio.getStatusView().getText().toString());
    }

    @Test
    public void theControlsTurnTheMicrophoneAndCameraChooseTheAudioRouteSendActionsAndHide() throws Exception {
        ActiviteVisioNative visio = joined();
        LocalParticipant room = visio.mediaSession;
        visio.boutonMicro.performClick();
        visio.getBoutonCamera().performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(visio.getMicEnabled());
        assertFalse(room.localMember.isEnabled(MediaSourceType.MICROPHONE));
        assertFalse(visio.getCameraEnabled());
        assertFalse(room.localMember.isEnabled(MediaSourceType.CAMERA));
        assertEquals(View.GONE, visio.getVignette().getVisibility());

        // More, then the audio route: the current device is marked, another one chosen.
        visio.getPilule().getChildAt(3).performClick();
        assertEquals(List.of("Sortie audio", "Passer à l'IA"), labels(menu(visio)));
        tap(menu(visio), "Sortie audio");
        assertEquals(List.of("Haut-parleur (en cours)", "Écouteur du téléphone"), labels(menu(visio)));
        tap(menu(visio), "Écouteur du téléphone");
        // Picking an output closes the whole menu and switches the session's selected device.
        assertNull(visio.overlayLayout);
        assertEquals("Earpiece", room.outputSwitcher.session.selected.name);

        // An action goes to the page, and the app comes back in front of the visio, which goes on.
        visio.getPilule().getChildAt(3).performClick();
        tap(menu(visio), "Passer à l'IA");
        assertTrue(events().contains("visio_action a1=a_lia"));
        Intent back = Shadows.shadowOf(visio).getNextStartedActivity();
        // Only these two flag bits are compared, so any other flags on the intent don't matter;
        // with them the app is brought back in front without finishing the visio.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, back.getFlags() & 0x20020000);
        assertFalse(visio.isFinishing());

        // The controls fade after 4 s without a touch; a tap on the video shows them again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(visio.controlsVisible);
        visio.getGrande().performClick();
        assertTrue(visio.controlsVisible);
    }

    static void touch(View view, int action, float x, float y, long at) {
        // Down time and event time are the same; recycle hands the event back to the pool after
        // dispatch.
        MotionEvent event = MotionEvent.obtain(at, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theThumbnailIsDraggedToACornerSwappedCollapsedAndBroughtBack() throws Exception {
        ActiviteVisioNative visio = joined();
        View thumbnail = visio.getVignette();
        // Gesture times are offsets from now, and their spacing is what separates them: the taps
        // at +1000 and +3000 are far apart, while the pair at +3050 and +3150 is 100 ms apart.
        long now = SystemClock.uptimeMillis();
        assertEquals(ThumbnailCorner.HAUT_DROIT, visio.getThumbnailCorner());
        touch(thumbnail, MotionEvent.ACTION_DOWN, 10, 10, now);
        // The move carries the thumbnail past the left and bottom edges, so on release it settles
        // in the bottom-left corner from the top-right one.
        touch(thumbnail, MotionEvent.ACTION_MOVE, -1000, 2000, now + 50);
        touch(thumbnail, MotionEvent.ACTION_UP, -1000, 2000, now + 100);
        assertEquals(ThumbnailCorner.BAS_GAUCHE, visio.getThumbnailCorner());

        // A tap swaps the videos: the local one goes to the large view.
        VideoTrackHolder local = visio.getSecondaryTrack();
        touch(thumbnail, MotionEvent.ACTION_DOWN, 10, 10, now + 1000);
        touch(thumbnail, MotionEvent.ACTION_UP, 10, 10, now + 1050);
        // The swap is checked only after a second of idling, letting any delayed tap handling run
        // first.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(visio.getSwapped());
        assertTrue(local.sinks.contains(visio.getGrande()));
        // A double tap folds it into the tab, which brings it back.
        touch(thumbnail, MotionEvent.ACTION_DOWN, 10, 10, now + 3000);
        touch(thumbnail, MotionEvent.ACTION_UP, 10, 10, now + 3050);
        // The second press is enough to fold the thumbnail away; no release is sent before the
        // check.
        touch(thumbnail, MotionEvent.ACTION_DOWN, 10, 10, now + 3150);
        assertEquals(View.GONE, thumbnail.getVisibility());
        assertEquals(View.VISIBLE, visio.getLanguette().getVisibility());
        visio.getLanguette().performClick();
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        assertEquals(View.GONE, visio.getLanguette().getVisibility());
    }

    @Test
    public void backClosesTheMenuThenEndsTheCallTellingThePageAndLeavingTheRoom() throws Exception {
        ActiviteVisioNative visio = joined();
        LocalParticipant room = visio.mediaSession;
        visio.getPilule().getChildAt(3).performClick();
        // The first back only closes the open menu and leaves the call running.
        visio.onBackPressed();
        assertNull(visio.overlayLayout);
        assertFalse(visio.isFinishing());
        visio.onBackPressed();
        assertTrue(visio.isFinishing());
        assertEquals(ConnectionState.DISCONNECTED, room.state);
        assertEquals(ConnectionPhase.TERMINE, visio.getState().value);
        // Exactly one end message, carrying the call id a1, reaches the page.
        assertEquals(List.of("visio_fermee a1"), events());
    }

    @Test
    public void goingToTheBackgroundEndsTheCallOnlyWithoutAnOngoingCall() throws Exception {
        ActivityController<?> kept = open(URL, "wss://media.example", "jeton");
        // With the call service in the foreground, stopping the activity keeps the visio alive.
        ServiceAppelEnCours.foreground = true;
        kept.pause().stop();
        assertFalse(kept.get().isFinishing());
        ServiceAppelEnCours.foreground = false;
        // A full cycle back to stopped, now without a foreground call, ends the visio and reports
        // it once.
        kept.restart().start().resume().pause().stop();
        assertTrue(kept.get().isFinishing());
        assertEquals(List.of("visio_fermee a1"), events());
    }

    @Test
    public void itsCallServiceKeepsTheJoinedVisioInTheBackgroundWithACardUntilHangUp() throws Exception {
        // Android's binding: the bound service is created, and destroyed at its last unbind.
        System.setProperty("robolectric.bindRealServices", "true");
        ActivityController<?> kept = open(URL, "wss://media.example", "jeton");
        NotificationManager cards = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Joining flags the app as in a call, and hanging up clears the flag.
        assertTrue(ErrorReporter.inCall);
        kept.pause().stop();
        assertFalse(kept.get().isFinishing());
        // Stopping leaves the visio running and posts its card; this checks the first active
        // notification's id.
        assertEquals(0x4C1A0004, cards.getActiveNotifications()[0].getId());
        kept.get().onBackPressed();
        // Idling lets the unbind after hang-up destroy the service, which removes the card.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ErrorReporter.inCall);
        assertEquals(0, cards.getActiveNotifications().length);
    }

    @Test
    public void anAudioVisioAsksOnlyForTheMicrophoneAndJoinsWhateverTheAnswer() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The "&auto-audio" suffix makes the visio audio only, so it asks for the microphone alone
        // under request code 4208.
        ActiviteVisioNative visio = (ActiviteVisioNative) open(URL + "&auto-audio", "wss://media.example", "jeton").get();
        // Joining waits for the permission answer, so there is no session yet.
        assertNull(visio.mediaSession);
        assertEquals(4208, Shadows.shadowOf(visio).getLastRequestedPermission().requestCode);
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO), List.of(Shadows.shadowOf(visio).getLastRequestedPermission().requestedPermissions));
        // The answer is a refusal, yet the visio still joins, with the microphone and camera off
        // and no local video track.
        visio.onRequestPermissionsResult(4208, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectionState.CONNECTED, visio.mediaSession.state);
        assertFalse(visio.getMicEnabled());
        assertFalse(visio.getCameraEnabled());
        assertNull(visio.getSecondaryTrack());
    }

    @Test
    public void withoutAccessKeyOrRoomItFallsBackToTheWebPage() throws Exception {
        // Each case must finish the native activity and hand the same url and call id to the web
        // visio activity.
        String[][] cases = {
                {URL, "wss://media.example", " "},                                   // no access
                {"https://visio.example/v/salle01#e2e=" + KEY + "&e2e=" + KEY, "wss://media.example", "jeton"}, // two keys
                {"https://visio.example/v/salle01#e2e=" + KEY.substring(0, 42) + "h", "wss://media.example", "jeton"}, // spare bits set
                {"https://visio.example/salle01#e2e=" + KEY, "wss://media.example", "jeton"}, // no room
                {URL, "ftp://media.example", "jeton"},                               // joining fails
        };
        for (String[] c : cases) {
            ActivityController<?> controller = open(c[0], c[1], c[2]);
            // The URL is the assertion message, so a failure names the case.
            assertTrue(c[0], controller.get().isFinishing());
            Intent web = Shadows.shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(ActiviteVisio.class.getName(), web.getComponent().getClassName());
            assertEquals(c[0], web.getStringExtra("url"));
            assertEquals("a1", web.getStringExtra("appel"));
            // The page takes over: no end is reported.
            controller.pause().stop().destroy();
            assertTrue(events().isEmpty());
        }
    }
}
