/*
 * Decides where navigations inside the video-call WebView go. A navigation whose normalized URL
 * equals the activity's resolvedUrl and whose path, minus trailing slashes, is /v/fin ends the
 * call through finishCall. Any other navigation to that page loads in the WebView. Every other URL
 * is kept out of the WebView, and https ones are handed to another app through an ACTION_VIEW
 * intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlefen.phone.appels.visio.ActiviteVisio;

public final class ActivityVisioWebClient extends WebViewClient {
    public final ActiviteVisio activity;

    public ActivityVisioWebClient(ActiviteVisio activiteVisio) {
        this.activity = activiteVisio;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // These getClass() calls throw NullPointerException on a null argument before any work is
        // done.
        webView.getClass();
        webResourceRequest.getClass();
        Uri url = webResourceRequest.getUrl();
        url.getClass();
        // The activity's resolvedUrl must already be set, or this check throws
        // NullPointerException.
        String resolvedUrl = this.activity.resolvedUrl;
        resolvedUrl.getClass();
        if (CallRingController.nullSafeEquals(UrlParser.normalize(url), resolvedUrl)) {
            String path = url.getPath();
            if (path == null) {
                path = "";
            }
            // Strip trailing slashes from the path.
            char[] cArr = {'/'};
            // Scans back from the last character, leaving i one past the last non-slash:
            // "/v/fin//" gives i=6 and "/v/fin", while "/" leaves i=0 and an empty string.
            int length = path.length() - 1;
            int i = 0;
            if (length >= 0) {
                while (true) {
                    int i2 = length - 1;
                    char cCharAt = path.charAt(length);
                    int length2 = cArr.length;
                    int i3 = 0;
                    while (true) {
                        if (i3 >= length2) {
                            i3 = -1;
                            break;
                        }
                        if (cCharAt == cArr[i3]) {
                            break;
                        }
                        i3++;
                    }
                    if (i3 >= 0) {
                        if (i2 < 0) {
                            break;
                        }
                        length = i2;
                    } else {
                        i = length + 1;
                        break;
                    }
                }
            }
            String string = path.subSequence(0, i).toString();
            if (CallRingController.nullSafeEquals(string, "/v/fin")) {
                this.activity.finishCall();
                return true;
            }
        }
        // Any other path on the call page, anything but /v/fin, keeps loading inside the WebView.
        if (CallRingController.nullSafeEquals(UrlParser.normalize(url), this.activity.resolvedUrl)) {
            return false;
        }
        // Other URLs never load in the WebView. Only https ones are offered to another app, and a
        // failing startActivity, such as one with no handler, is swallowed.
        if (CallRingController.nullSafeEquals(url.getScheme(), "https")) {
            try {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", url));
                return true;
            } catch (Throwable unused) {
                return true;
            }
        }
        return true;
    }
}
