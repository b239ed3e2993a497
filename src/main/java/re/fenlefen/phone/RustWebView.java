package re.fenlefen.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import unnamed.IntArgRunnable;

/**
 * The webview that holds the page; the Rust core knows it by its id.
 */
public class RustWebView extends WebView {
    private final String id;

    @SuppressLint("SetJavaScriptEnabled")
    public RustWebView(Context context, String id) {
        super(context);
        this.id = id;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    /** Runs a script the core sends, on the UI thread; its result goes back to the core by id. */
    public final void evalScript(int id, String script) {
        post(new IntArgRunnable(this, id, script, 4));
    }

    public final String getWebViewId() {
        return this.id;
    }
}
