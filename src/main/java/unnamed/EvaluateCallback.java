package unnamed;

import android.webkit.ValueCallback;

import re.fenlefen.phone.Rust;
import re.fenlefen.phone.RustWebView;

/**
 * Hands the result of a script the core had the page run (RustWebView.evalScript) back to the
 * core, under the id the core gave it.
 */
public final class EvaluateCallback implements ValueCallback<String> {
    public final RustWebView webView;
    public final int id;

    public EvaluateCallback(RustWebView webView, int id) {
        this.webView = webView;
        this.id = id;
    }

    @Override
    public void onReceiveValue(String result) {
        Rust.onEval(this.id, result);
    }
}
