package re.fenlefen.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * The webview that holds the page; the Rust core knows it by its id.
 */
public class RustWebView extends WebView {
    public static int flags;
    private final String id;

    @SuppressLint("SetJavaScriptEnabled")
    public RustWebView(Context context, String id) {
        super(context);
        this.id = id;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public final String getWebViewId() {
        return this.id;
    }
}
