package re.fenlefen.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.tauri.plugin.PluginManager;

import unnamed.BackDispatcher;
import unnamed.LifecycleHolder;
import unnamed.LifecycleProvider;
import unnamed.LifecycleState;

/**
 * The activity that hosts the page: creates the webview with its IPC bridge, lets the Rust core
 * load the plug-ins, and forwards intents, lifecycle and permission answers to them.
 */
public abstract class TauriActivity extends Activity implements LifecycleProvider {
    private final LifecycleHolder lifecycle = new LifecycleHolder();
    private final BackDispatcher backDispatcher = new BackDispatcher(super::onBackPressed);
    public PluginManager pluginManager;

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
        RustWebView webView = new RustWebView(this, "main");
        RustWebViewClient client = new RustWebViewClient();
        webView.setWebViewClient(client);
        webView.addJavascriptInterface(new Ipc(webView, client), "ipc");
        setContentView(webView);
        onWebViewCreated(webView);
        this.pluginManager = Rust.onWebViewCreate(this, webView);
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
