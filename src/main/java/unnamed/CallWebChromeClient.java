package unnamed;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.fenlefen.phone.appels.visio.ActiviteVisio;

/**
 * WebChromeClient of the web visio: the page's camera and microphone requests are answered by
 * DispatchRunnable kind 0, which checks the origin against the page the activity opened and asks
 * Android for what is still missing.
 */
public final class CallWebChromeClient extends WebChromeClient {
    public final ActiviteVisio activity;

    public CallWebChromeClient(ActiviteVisio activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onPermissionRequest(PermissionRequest request) {
        // The answer may ask Android for permissions, which needs the activity's thread.
        this.activity.runOnUiThread(new DispatchRunnable(0, this.activity, request));
    }
}
