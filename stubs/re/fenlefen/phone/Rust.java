/*
 * Stand-in for the app's Rust core (native, not in this project): it registers the Android
 * plug-ins by class name with their configuration from tauri.conf.json, and hands each IPC
 * message the page posts to the plug-in manager. What goes back to the page (invoke replies and
 * channel messages, one JSON object each) is queued in replies for the host to read.
 */
package re.fenlefen.phone;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import app.tauri.plugin.Plugin;
import app.tauri.plugin.PluginManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class Rust {
    /** The plug-ins the core registers: name, then Android class. */
    private static final String[][] PLUGINS = {
            {"deep-link", "app.tauri.deep_link.DeepLinkPlugin"},
            {"appels", "com.fenlefen.phone.appels.AppelsPlugin"},
    };

    public static final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private static volatile PluginManager manager;

    public static void onWebViewCreate(Activity activity, WebView webView, PluginManager plugins) {
        manager = plugins;
        JSONObject config = readConfig().optJSONObject("plugins");
        for (String[] entry : PLUGINS) {
            Plugin plugin;
            try {
                plugin = (Plugin) Class.forName(entry[1]).getConstructor(Activity.class).newInstance(activity);
            } catch (ReflectiveOperationException e) {
                Log.w("Rust", "plug-in absent : " + entry[1]);
                continue;
            }
            JSONObject pluginConfig = config == null ? null : config.optJSONObject(entry[0]);
            plugins.load(webView, entry[0], plugin, pluginConfig == null ? "{}" : pluginConfig.toString());
        }
    }

    public static void ipc(String webViewId, String url, String message) {
        manager.postIpcMessage(message);
    }

    /** The result of a script the core had the page run (RustWebView.evalScript), by its id. */
    public static void onEval(int id, String result) {
        Log.i("Rust", "script " + id + " évalué : " + result);
    }

    private static JSONObject readConfig() {
        try (InputStream in = Rust.class.getResourceAsStream("/tauri.conf.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new JSONObject(out.toString(StandardCharsets.UTF_8));
        } catch (IOException | org.json.JSONException | NullPointerException e) {
            throw new IllegalStateException("tauri.conf.json illisible", e);
        }
    }
}
