/*
 * Exercises the calls plugin's commands for audio routing, the microphone flag and the keyguard,
 * through a page harness. With a call in progress, the speaker command goes through the call's
 * Telecom connection, and EndpointRequests records the endpoint asked for instead of passing it
 * on; without a call it changes the AudioManager's communication device. Calls are driven with the
 * TelecomCallManagerTest helpers, and TelecomHost.reset after each test clears them so none
 * carries into the next.
 */
package com.fenlefen.phone.appels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.KeyguardManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.OutcomeReceiver;
import android.telecom.CallEndpoint;
import android.telecom.CallEndpointException;
import android.telecom.Connection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowConnection;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;

import re.fenlefen.phone.PageHarness;
import re.fenlefen.phone.TelecomHost;
import unnamed.CallFlags;
import unnamed.TelecomCallManagerTest;

@RunWith(RobolectricTestRunner.class)
public class AppelsPluginAppelTest {

    /** Telecom's side of an audio endpoint change: the last endpoint asked for. */
    @Implements(Connection.class)
    public static class EndpointRequests extends ShadowConnection {
        static CallEndpoint requested;

        @Implementation
        protected void requestCallEndpointChange(CallEndpoint endpoint, Executor executor,
                OutcomeReceiver<Void, CallEndpointException> callback) {
            requested = endpoint;
        }
    }

    @After
    public void forgetCalls() {
        // Without this, a call left active by one test would route the next test's speaker command
        // through Telecom.
        TelecomHost.reset();
    }

    /**
     * Returns ok as JSON text, so results are compared as strings; actif echoes the state asked
     * for.
     */
    private static String speaker(PageHarness page, boolean on) throws Exception {
        return page.invoke("appels", "hautParleur", "{\"actif\":" + on + "}").getJSONObject("ok").toString();
    }

    @Test
    @Config(shadows = EndpointRequests.class)
    public void theSpeakerIsSwitchedThroughTheCallsConnection() throws Exception {
        PageHarness page = TelecomCallManagerTest.page();
        // The call rings, is answered, then becomes active, so the command finds a connection for
        // it.
        TelecomCallManagerTest.telecom(page, "{'id':'c1','etat':'sonne'}");
        TelecomHost.answer(true);
        TelecomCallManagerTest.telecom(page, "{'id':'c1','etat':'actif'}");
        // The connection must know its available endpoints before a request can name one; the
        // three here differ by type, which is what the command picks on.
        TelecomCallManagerTest.connection("c1").onAvailableCallEndpointsChanged(Arrays.asList(
                new CallEndpoint("a", CallEndpoint.TYPE_EARPIECE), new CallEndpoint("b", CallEndpoint.TYPE_SPEAKER),
                new CallEndpoint("c", CallEndpoint.TYPE_BLUETOOTH)));
        assertEquals("{\"actif\":true}", speaker(page, true));
        assertEquals(CallEndpoint.TYPE_SPEAKER, EndpointRequests.requested.getEndpointType());
        // Off the speaker, a Bluetooth headset is preferred to the earpiece; a held call is used too.
        TelecomCallManagerTest.telecom(page, "{'id':'c1','etat':'attente'}");
        assertEquals("{\"actif\":false}", speaker(page, false));
        assertEquals(CallEndpoint.TYPE_BLUETOOTH, EndpointRequests.requested.getEndpointType());
    }

    @Test
    public void withoutACallTheAudioManagerSwitchesAndTheMicrophoneFlagIsKept() throws Exception {
        // No call here, so the command acts on the AudioManager directly.
        PageHarness page = PageHarness.launch();
        AudioManager audio = page.activity.getSystemService(AudioManager.class);
        AudioDeviceInfo builtIn = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        // The built-in speaker must be listed among the available communication devices for the
        // command to select it; switching off clears the device again.
        Shadows.shadowOf(audio).setAvailableCommunicationDevices(Collections.singletonList(builtIn));
        assertEquals("{\"actif\":true}", speaker(page, true));
        assertEquals(builtIn, audio.getCommunicationDevice());
        assertEquals("{\"actif\":false}", speaker(page, false));
        assertNull(audio.getCommunicationDevice());

        // microAppel sets or clears the static CallFlags.micLocked according to pris.
        assertTrue(page.invoke("appels", "microAppel", "{\"pris\":true}").has("ok"));
        assertTrue(CallFlags.micLocked);
        page.invoke("appels", "microAppel", "{\"pris\":false}");
        assertFalse(CallFlags.micLocked);
    }

    @Test
    public void unlockingAsksTheKeyguardOnlyWhenLocked() throws Exception {
        PageHarness page = PageHarness.launch();
        // Subscribing channel 3 lets events(page) read what deverrouiller reports.
        page.invoke("appels", "ecouter", "{\"canal\":\"__CHANNEL__:3\"}");
        page.invoke("appels", "deverrouiller", "{}");
        // With the keyguard not locked the command reports at once.
        assertEquals(Collections.singletonList("verrou  non"), TelecomCallManagerTest.events(page));
        KeyguardManager keyguard = page.activity.getSystemService(KeyguardManager.class);
        Shadows.shadowOf(keyguard).setKeyguardLocked(true);
        page.invoke("appels", "deverrouiller", "{}");
        // Locked, the command reports nothing yet; the report waits for the keyguard's answer.
        assertEquals(Collections.emptyList(), TelecomCallManagerTest.events(page));
        // The user unlocks: the dismissal succeeded.
        Shadows.shadowOf(keyguard).setKeyguardLocked(false);
        // The same report then arrives once the shadow keyguard says unlocked.
        assertEquals(Collections.singletonList("verrou  non"), TelecomCallManagerTest.events(page));
    }
}
