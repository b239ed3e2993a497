/*
 * Robolectric tests for the ongoing-call foreground service, driven through the page plug-in
 * "appels". The call "appelEnCours" starts ServiceAppelEnCours, and "appelTermine" ends it.
 * Robolectric only records those start and stop requests, so each test builds the service from the
 * recorded start intent and feeds it later intents by hand. The static
 * ServiceAppelEnCours.foreground flag is read after each step to follow the service's state.
 */
package com.fenlefen.phone.appels.encours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

import re.fenlefen.phone.PageHarness;
import unnamed.TelecomCallManagerTest;

@RunWith(RobolectricTestRunner.class)
public class ServiceAppelEnCoursTest {

    @Test
    public void theOngoingCallCardHangsUpAndEndsWithTheCall() throws Exception {
        PageHarness page = PageHarness.launch();
        page.invoke("appels", "ecouter", "{\"canal\":\"__CHANNEL__:3\"}");
        assertTrue(page.invoke("appels", "appelEnCours", "{\"id\":\"c1\",\"titre\":\"Alice\"}").has("ok"));
        ShadowApplication app = Shadows.shadowOf(page.activity.getApplication());
        // Replays the intent the plug-in recorded into a real service instance, running onCreate
        // and then onStartCommand with startId 1.
        ServiceController<ServiceAppelEnCours> service = Robolectric.buildService(ServiceAppelEnCours.class,
                app.getNextStartedService()).create().startCommand(0, 1);
        Notification card = Shadows.shadowOf(service.get()).getLastForegroundNotification();
        assertTrue(ServiceAppelEnCours.foreground);
        // Joining title and text with " — " lets one assertion check both: the fixed title and the
        // "titre" argument "Alice".
        assertEquals("Appel en cours — Alice", card.extras.getCharSequence(Notification.EXTRA_TITLE) + " — "
                + card.extras.getCharSequence(Notification.EXTRA_TEXT));
        AudioManager audio = page.activity.getSystemService(AudioManager.class);
        // The audio mode stays in communication while the call lasts and goes back to normal once
        // it ends.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

        assertEquals("Raccrocher", card.actions[0].title.toString());
        // Replaying the action's saved intent into the same service with startId 2 acts as a tap
        // on "Raccrocher", and a hang-up of c1 must be the only event recorded.
        service.withIntent(Shadows.shadowOf(card.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        assertEquals(Collections.singletonList("raccrocher c1 "), TelecomCallManagerTest.events(page));

        assertTrue(page.invoke("appels", "appelTermine", "{}").has("ok"));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        // The shadow records the stopService, but onDestroy runs only when destroy is called, and
        // the flag drops to false only after that.
        assertEquals(ServiceAppelEnCours.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(ServiceAppelEnCours.foreground);
    }

    @Test
    public void anEndBeforeTheServiceRanReachesItThroughItsQueue() throws Exception {
        PageHarness page = PageHarness.launch();
        // The call starts and ends before any service instance exists, so two start intents wait
        // in the queue.
        page.invoke("appels", "appelEnCours", "{\"id\":\"c1\",\"titre\":\"Alice\"}");
        page.invoke("appels", "appelTermine", "{}");
        ShadowApplication app = Shadows.shadowOf(page.activity.getApplication());
        ServiceController<ServiceAppelEnCours> service = Robolectric.buildService(ServiceAppelEnCours.class,
                app.getNextStartedService()).create().startCommand(0, 1);
        // The end is queued as a second start with the stop action rather than as stopService, so
        // it reaches the service in order, after the start.
        Intent stop = app.getNextStartedService();
        assertEquals("fenlefen.appel.arreter", stop.getAction());
        service.withIntent(stop).startCommand(0, 2);
        assertFalse(ServiceAppelEnCours.foreground);
        assertTrue(Shadows.shadowOf(service.get()).isStoppedBySelf());

        // Once the service has stopped itself, a further call is answered with a message instead
        // of "ok".
        JSONObject refused = page.invoke("appels", "appelEnCours", "{\"id\":\"c2\"}");
        assertTrue(refused.getString("message").startsWith("Notification « Appel en cours » impossible : "));
    }
}
