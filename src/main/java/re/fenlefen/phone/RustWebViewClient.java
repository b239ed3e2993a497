package re.fenlefen.phone;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the URL of the page being shown, which every IPC message carries.
 */
public class RustWebViewClient extends WebViewClient {
    public volatile String currentUrl = "about:blank";

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.currentUrl = url;
        super.onPageStarted(view, url, favicon);
    }
}
