/*
 * Shows a video call page in a full-screen WebView. onCreate reads the url and appel extras and
 * validates the URL; it builds and loads the WebView only when the URL is valid and the call was
 * not closed while opening. The opening handshake with PushNotifier goes through visioOpening and
 * visioClosedEarly, which are read and reset together under VISIO_LOCK. Each way out (back,
 * destroyWebView, an invalid start, onDestroy) reports onVisioClosed to the static callback at
 * most once, guarded by finished. Media permission requests from the page wait in
 * pendingPermission until onRequestPermissionsResult answers them.
 */
package com.fenlefen.phone.appels.visio;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityVisioWebClient;
import unnamed.CallEventListener;
import unnamed.CallRingController;
import unnamed.CallWebChromeClient;
import unnamed.PushNotifier;
import unnamed.StringBlank;
import unnamed.StringSearch;
import unnamed.UrlParser;

/**
 * Activité qui affiche une visio dans une WebView.
 */
public final class ActiviteVisio extends Activity {

    /**
     * Set only after the URL is validated, and cleared in onDestroy only if it still refers to
     * this activity; the weak reference does not keep a finished activity alive.
     */
    public static volatile WeakReference<ActiviteVisio> instance;
    public static volatile unnamed.CallEventListener callback;

    public WebView webView;
    /**
     * Makes sure the WebView is torn down once, whether by destroyWebView or by onDestroy.
     */
    public boolean destroyed;
    /**
     * Set before any onVisioClosed report, so finishCall, onDestroy and the invalid-start branch
     * never report twice.
     */
    public boolean finished;
    // Demande de permission média de la page, en attente de la réponse du système
    public PermissionRequest pendingPermission;
    public String callId;
    public boolean autoAudio;
    public String resolvedUrl = "";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Uri initialUri = getIntent().getStringExtra("url") != null
            ? Uri.parse(getIntent().getStringExtra("url"))
            : null;
        final String initialFragment = initialUri != null ? initialUri.getFragment() : null;
        // Example: a fragment of auto-audio or auto-audio&x=1 sets autoAudio; a missing fragment
        // leaves it false.
        autoAudio = CallRingController.areEqual(initialFragment, "auto-audio")
            || (initialFragment != null
            && StringSearch.startsWith(initialFragment, "auto-audio&", false));
        // The URL is removed from the intent once read, so later getIntent() reads no longer see
        // it.
        getIntent().removeExtra("url");
        callId = getIntent().getStringExtra("appel");
        // A blank call id is treated as no id.
        if (callId != null && StringBlank.isBlank(callId))
            callId = null;

        final Uri launchUri = initialUri;
        final String validatedUrl = UrlParser.validate(launchUri);
        // Without a valid URL no WebView is built; closure is reported only if an opening was in
        // progress, and finished is set first so onDestroy stays silent.
        if (launchUri == null || validatedUrl == null) {
            // Lit puis remet à zéro les drapeaux partagés
            boolean opening;
            synchronized (PushNotifier.VISIO_LOCK) {
                opening = PushNotifier.visioOpening;
                PushNotifier.visioOpening = false;
                PushNotifier.visioClosedEarly = false;
            }
            if (opening) {
                final CallEventListener cb = callback;
                if (cb != null) cb.onVisioClosed(callId);
            }
            finished = true;
            finish();
            return;
        }
        resolvedUrl = validatedUrl;
        instance = new WeakReference<>(this);

        // Lit puis remet à zéro les drapeaux partagés
        boolean closedEarly;
        // An early close counts only while an opening is in progress; both flags are reset
        // together under the lock in either case, so the next opening starts clean.
        synchronized (PushNotifier.VISIO_LOCK) {
            closedEarly = PushNotifier.visioOpening && PushNotifier.visioClosedEarly;
            PushNotifier.visioOpening = false;
            PushNotifier.visioClosedEarly = false;
        }
        if (closedEarly) {
            // The call ended during opening, so the activity reports and finishes before creating
            // the WebView; webView stays null, so onDestroy skips its teardown.
            finishCall();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Débogage du contenu web désactivé hors build débogable
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0)
            WebView.setWebContentsDebuggingEnabled(false);
        webView = new WebView(this);
        setContentView(webView);

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setSupportMultipleWindows(false);

        webView.setWebViewClient(new ActivityVisioWebClient(this));
        webView.setWebChromeClient(new CallWebChromeClient(this));
        webView.loadUrl(launchUri.toString());
    }

    @Override
    public void onBackPressed() {
        // Back ends the call and reports it before finishing, instead of only closing the
        // activity.
        finishCall();
    }

    public void finishCall() {
        // Repeat calls return here, so onVisioClosed is sent once.
        if (finished) return;
        finished = true;
        final CallEventListener cb = callback;
        if (cb != null) cb.onVisioClosed(callId);
        finish();
    }

    public void destroyWebView() {
        if (webView != null && !destroyed) {
            destroyed = true;
            webView.stopLoading();
            // The WebView is detached from its parent before destroy(), and destroyed stops
            // onDestroy from destroying it again.
            final ViewGroup parent = webView.getParent() instanceof ViewGroup
                ? (ViewGroup) webView.getParent() : null;
            if (parent != null)
                parent.removeView(webView);
            webView.clearHistory();
            webView.destroy();
        }
        finishCall();
    }

    @Override
    public void onDestroy() {
        // Signale la sortie de la visio si elle n'a pas encore été rapportée
        if (!finished) {
            finished = true;
            final CallEventListener cb = callback;
            if (cb != null) cb.onVisioClosed(callId);
        }
        if (instance != null && instance.get() == this)
            instance = null;
        if (webView != null && !destroyed) {
            destroyed = true;
            webView.stopLoading();
            // A blank page replaces the call page before the WebView is destroyed.
            webView.loadUrl("about:blank");
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
        final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 4207 are handled; pendingPermission is cleared before
        // answering so a request gets a single reply.
        if (requestCode == 4207) {
            final PermissionRequest request = pendingPermission;
            if (request != null) {
                pendingPermission = null;
                final List<String> grant = new ArrayList<>();
                for (final String resource : request.getResources()) {
                    // Video capture maps to CAMERA and any other resource to RECORD_AUDIO, but
                    // only video and audio capture resources can be granted. Example: a page
                    // asking for video and audio with only the microphone allowed gets audio
                    // alone; with neither allowed, the request is denied.
                    final String androidPermission = CallRingController.areEqual(resource,
                        PermissionRequest.RESOURCE_VIDEO_CAPTURE)
                        ? Manifest.permission.CAMERA : Manifest.permission.RECORD_AUDIO;
                    final boolean isAv = CallRingController.areEqual(resource, PermissionRequest.RESOURCE_VIDEO_CAPTURE)
                        || CallRingController.areEqual(resource, PermissionRequest.RESOURCE_AUDIO_CAPTURE);
                    if (isAv && checkSelfPermission(androidPermission) == PackageManager.PERMISSION_GRANTED)
                        grant.add(resource);
                }
                if (grant.isEmpty()) request.deny(); else request.grant(grant.toArray(new String[0]));
            }
        }
    }
}
