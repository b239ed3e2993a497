/*
 * Robolectric tests for ActiviteVisio, the video activity opened by the "appels" plug-in method
 * "ouvrirVisio". They cover link checks, WebView settings, media permissions granted per origin,
 * routing of links clicked in the page, and the "visio_fermee" event the page receives when a call
 * ends. Helpers replay the activity intent the plug-in started, flatten channel messages into
 * "type id" strings, and provide hand-made PermissionRequest and WebResourceRequest objects.
 * ActiviteVisio.instance and the opening flags of PushNotifier are static and outlive a test, so
 * @After resets them.
 */
package com.fenlefen.phone.appels.visio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import re.fenlefen.phone.PageHarness;
import unnamed.PushNotifier;

@RunWith(RobolectricTestRunner.class)
public class ActiviteVisioTest {
    /**
     * The "ecouter" argument used by each test that reads the channel.
     */
    static final String CANAL = "{\"canal\":\"__CHANNEL__:3\"}";

    @After
    public void forget() {
        ActiviteVisio.instance = null;
        PushNotifier.visioOpening = false;
        PushNotifier.visioClosedEarly = false;
    }

    /** The activity the plug-in started, opened as Android opens it. */
    static ActivityController<?> opened(PageHarness page) throws Exception {
        Intent started = Shadows.shadowOf(page.activity).getNextStartedActivity();
        // Rebuilds the recorded intent's class by name and runs it through setup, from create to
        // resume.
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Activity.class), started).setup();
    }

    /** "type id" of the channel messages. */
    static List<String> events(PageHarness page) throws Exception {
        List<String> events = new ArrayList<>();
        for (JSONObject reply : page.channel()) {
            JSONObject event = reply.getJSONObject("message");
            // Gives for example "visio_fermee a1"; a "valeur" field adds "=value", and a missing
            // id gives an empty string through optString.
            events.add(event.getString("type") + " " + event.optString("id") + (event.has("valeur") ? "=" + event.getString("valeur") : ""));
        }
        return events;
    }

    /** A media request from the page, recording its answer. */
    static final class PageRequest extends PermissionRequest {
        final Uri origin;
        final String[] resources;
        String[] granted;
        boolean denied;

        PageRequest(String origin, String... resources) {
            this.origin = Uri.parse(origin);
            this.resources = resources;
        }

        @Override public Uri getOrigin() { return this.origin; }
        @Override public String[] getResources() { return this.resources; }
        @Override public void grant(String[] resources) { this.granted = resources; }
        @Override public void deny() { this.denied = true; }
    }

    /**
     * A main-frame GET with a user gesture, no redirect and no headers.
     */
    static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void aRefusedLinkIsRejectedAndAnAcceptedOneOpensThePageWhichEndsOnBack() throws Exception {
        PageHarness page = PageHarness.launch();
        page.invoke("appels", "ecouter", CANAL);
        // A plain http link is refused, and no activity starts.
        assertEquals("Lien de visio refusé.", page.invoke("appels", "ouvrirVisio", "{\"url\":\"http://visio.example/v/salle01\"}").getString("message"));
        assertNull(Shadows.shadowOf(page.activity).getNextStartedActivity());

        // The upper-case host is accepted, and the loaded URL keeps its case.
        assertTrue(page.invoke("appels", "ouvrirVisio", "{\"url\":\"https://Visio.Example/v/salle01\",\"appel\":\"a1\"}").has("ok"));
        ActiviteVisio visio = (ActiviteVisio) opened(page).get();
        assertEquals("https://Visio.Example/v/salle01", Shadows.shadowOf(visio.webView).getLastLoadedUrl());
        // resolvedUrl is only the lower-cased scheme and host, without the path.
        assertEquals("https://visio.example", visio.resolvedUrl);
        assertTrue(visio.webView.getSettings().getJavaScriptEnabled());
        assertFalse(visio.webView.getSettings().getMediaPlaybackRequiresUserGesture());
        visio.onBackPressed();
        assertTrue(visio.isFinishing());
        // finishCall is called by hand after back and sends the call id a1 to the page.
        visio.finishCall();
        assertEquals(List.of("visio_fermee a1"), events(page));
    }

    @Test
    public void thePageGetsTheCameraAndMicrophoneOnlyFromItsOwnOrigin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The "#auto-audio" fragment opens an audio visio, in which a request for the camera alone
        // is refused.
        ActivityController<ActiviteVisio> controller = Robolectric.buildActivity(ActiviteVisio.class,
                new Intent(app, ActiviteVisio.class).putExtra("url", "https://visio.example/v/salle01#auto-audio")).setup();
        ActiviteVisio visio = controller.get();
        PageRequest other = new PageRequest("https://autre.example", PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        PageRequest cameraOnly = new PageRequest("https://visio.example", PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        PageRequest both = new PageRequest("https://visio.example", PermissionRequest.RESOURCE_VIDEO_CAPTURE,
                PermissionRequest.RESOURCE_AUDIO_CAPTURE, PermissionRequest.RESOURCE_MIDI_SYSEX);
        // The three requests go in order, and only "both" leads to a runtime permission request.
        for (PageRequest request : List.of(other, cameraOnly, both)) {
            Shadows.shadowOf(visio.webView).getWebChromeClient().onPermissionRequest(request);
        }
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Another origin, and the camera alone in an audio visio, are refused at once.
        assertTrue(other.denied);
        assertTrue(cameraOnly.denied);
        // The permission answer below must use the same request code.
        assertEquals(4207, Shadows.shadowOf(visio).getLastRequestedPermission().requestCode);
        assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                Arrays.asList(Shadows.shadowOf(visio).getLastRequestedPermission().requestedPermissions));
        // The user grants the microphone only: the page gets what is now held.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Results follow Android's constants: -1 denied for the camera, 0 granted for the
        // microphone.
        visio.onRequestPermissionsResult(4207, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new int[]{-1, 0});
        // Only audio capture is granted, because it is the only permission now held; MIDI sysex
        // and the camera get nothing.
        assertEquals(List.of(PermissionRequest.RESOURCE_AUDIO_CAPTURE), Arrays.asList(both.granted));
        // The pending request is cleared once it has been answered.
        assertNull(visio.pendingPermission);
    }

    @Test
    public void visioLinksStayInsideOtherHttpsLinksOpenOutsideTheRestIsBlockedAndTheEndLinkEndsTheCall() throws Exception {
        PageHarness page = PageHarness.launch();
        page.invoke("appels", "ecouter", CANAL);
        page.invoke("appels", "ouvrirVisio", "{\"url\":\"https://visio.example/v/salle01\",\"appel\":\"a1\"}");
        ActiviteVisio visio = (ActiviteVisio) opened(page).get();
        WebView view = visio.webView;
        android.webkit.WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        // false lets the WebView load a link on the visio origin itself.
        assertFalse(client.shouldOverrideUrlLoading(view, link("https://visio.example/v/salle01?x=1")));
        // A link to another https origin is taken over and opened outside with ACTION_VIEW.
        assertTrue(client.shouldOverrideUrlLoading(view, link("https://aide.example/page")));
        Intent outside = Shadows.shadowOf(visio).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://aide.example/page", outside.getDataString());
        // An intent: link is blocked: nothing starts and the activity stays open.
        assertTrue(client.shouldOverrideUrlLoading(view, link("intent://x#Intent;end")));
        assertNull(Shadows.shadowOf(visio).getNextStartedActivity());
        assertFalse(visio.isFinishing());
        // The end link finishes the activity and reports the call once to the page.
        assertTrue(client.shouldOverrideUrlLoading(view, link("https://visio.example/v/fin//")));
        assertTrue(visio.isFinishing());
        assertEquals(List.of("visio_fermee a1"), events(page));
    }

    @Test
    public void fermerVisioClosesTheOpenVisioOrTheOneStillStarting() throws Exception {
        PageHarness page = PageHarness.launch();
        page.invoke("appels", "ecouter", CANAL);
        page.invoke("appels", "ouvrirVisio", "{\"url\":\"https://visio.example/v/salle01\",\"appel\":\"a1\"}");
        ActivityController<?> first = opened(page);
        assertTrue(page.invoke("appels", "fermerVisio", "{}").has("ok"));
        assertTrue(first.get().isFinishing());
        assertTrue(((ActiviteVisio) first.get()).destroyed);
        // Running the lifecycle down to destroy still sends the event only once.
        first.pause().stop().destroy();
        assertEquals(List.of("visio_fermee a1"), events(page));

        // Closed before it shows: it ends as soon as it opens.
        page.invoke("appels", "ouvrirVisio", "{\"url\":\"https://visio.example/v/salle01\",\"appel\":\"a2\"}");
        // Closing before the activity is built still works: the activity finishes as soon as it
        // opens, and it reports a2.
        assertTrue(page.invoke("appels", "fermerVisio", "{}").has("ok"));
        assertTrue(opened(page).get().isFinishing());
        assertEquals(List.of("visio_fermee a2"), events(page));
    }
}
