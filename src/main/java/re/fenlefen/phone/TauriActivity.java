package re.fenlefen.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.tauri.plugin.PluginManager;

import unnamed.BackDispatcher;
import unnamed.LifecycleHolder;
import unnamed.LifecycleProvider;
import unnamed.LifecycleState;

/**
 * The activity that hosts the page: once it is created, the webview is made with its IPC bridge
 * and the Rust core loads the plug-ins; intents, lifecycle and permission answers are forwarded to
 * the plug-ins loaded so far.
 */
public abstract class TauriActivity extends Activity implements LifecycleProvider {
    private final LifecycleHolder lifecycle = new LifecycleHolder();
    private final BackDispatcher backDispatcher = new BackDispatcher(super::onBackPressed);
    public final PluginManager pluginManager = new PluginManager(Rust.replies::add);

    public final BackDispatcher getBackDispatcher() {
        return this.backDispatcher;
    }

    @Override
    public void onBackPressed() {
        this.backDispatcher.onBackPressed();
    }

    @Override
    public LifecycleHolder lifecycle() {
        return this.lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycle.state = LifecycleState.CREATED;
        // As with the Rust core, the webview comes after onCreate has returned, on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            RustWebView webView = new RustWebView(this, "main");
            RustWebViewClient client = new RustWebViewClient();
            webView.setWebViewClient(client);
            webView.addJavascriptInterface(new Ipc(webView, client), "ipc");
            setContentView(webView);
            onWebViewCreated(webView);
            Rust.onWebViewCreate(this, webView, this.pluginManager);
        });
    }

    /** Called once the page's webview exists, before the plug-ins load. */
    public void onWebViewCreated(RustWebView webView) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.lifecycle.state = LifecycleState.STARTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.lifecycle.state = LifecycleState.RESUMED;
        this.pluginManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.lifecycle.state = LifecycleState.STARTED;
        this.pluginManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.lifecycle.state = LifecycleState.CREATED;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.lifecycle.state = LifecycleState.DESTROYED;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.pluginManager.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PluginManager.onRequestPermissionsResult(requestCode);
    }
}
