/*
 * Exposes postMessage to page script as a JavascriptInterface and forwards each message to
 * Rust.ipc with the webview's id and the client's current URL.
 */
package re.fenlefen.phone;

import android.webkit.JavascriptInterface;

/**
 * Native bridge for the webview IPC.
 */
public final class Ipc {
    public final RustWebView webView;
    public final RustWebViewClient webViewClient;

    public Ipc(RustWebView webView, RustWebViewClient webViewClient) {
        this.webView = webView;
        this.webViewClient = webViewClient;
    }

    @JavascriptInterface
    public final void postMessage(String str) {
        // Null messages from the page are dropped without reaching Rust.
        if (str != null) {
            Rust.ipc(this.webView.getWebViewId(), this.webViewClient.currentUrl, str);
        }
    }
}
