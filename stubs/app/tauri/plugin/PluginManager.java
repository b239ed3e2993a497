/*
 * Stand-in for the Tauri Android library (not served): holds the loaded plug-ins of the activity,
 * turns each IPC message {cmd: "plugin:<name>|<command>", callback, error, payload} into a call of
 * that plug-in's @Command method, and forwards the activity's intents, lifecycle and permission
 * answers.
 */
package app.tauri.plugin;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import app.tauri.annotation.Command;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class PluginManager {
    private static final Map<Integer, Runnable> pendingPermissions = new HashMap<>();
    private static int nextRequestCode = 1;

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final ArgsMapper mapper;
    private final Consumer<String> replies;

    public PluginManager(Consumer<String> replies) {
        this.replies = replies;
        this.mapper = new ArgsMapper((id, message) -> replies.accept("{\"channel\":" + id + ",\"message\":" + message + "}"));
    }

    public void load(WebView webView, String name, Plugin plugin, String config) {
        plugin.handle = new PluginHandle(config, this.mapper);
        this.plugins.put(name, plugin);
        plugin.load(webView);
    }

    public Plugin get(String name) {
        return this.plugins.get(name);
    }

    public void postIpcMessage(String message) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            this.replies.accept(new JSObject().put("message", "Message IPC illisible : " + e.getMessage()).toString());
            return;
        }
        String cmd = json.optString("cmd");
        Object payload = json.opt("payload");
        Invoke invoke = new Invoke(cmd, json.optLong("callback"), json.optLong("error"),
                payload == null ? "{}" : payload.toString(), this.mapper, this.replies);
        int bar = cmd.indexOf('|');
        Plugin plugin = cmd.startsWith("plugin:") && bar > 0 ? this.plugins.get(cmd.substring(7, bar)) : null;
        if (plugin == null) {
            invoke.reject("Plugin introuvable : " + cmd, null);
            return;
        }
        String name = cmd.substring(bar + 1);
        for (Method method : plugin.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(Command.class)) {
                call(plugin, method, invoke);
                return;
            }
        }
        invoke.reject("Commande introuvable : " + cmd, null);
    }

    /** Calls a command or permission callback; what it throws rejects the invoke. */
    static void call(Plugin plugin, Method method, Invoke invoke) {
        try {
            method.setAccessible(true);
            method.invoke(plugin, invoke);
        } catch (InvocationTargetException e) {
            invoke.reject(String.valueOf(e.getCause().getMessage()), null);
        } catch (IllegalAccessException e) {
            invoke.reject(e.getMessage(), null);
        }
    }

    public void onNewIntent(Intent intent) {
        for (Plugin plugin : this.plugins.values()) {
            plugin.onNewIntent(intent);
        }
    }

    public void onResume() {
        for (Plugin plugin : this.plugins.values()) {
            plugin.onResume();
        }
    }

    public void onPause() {
        for (Plugin plugin : this.plugins.values()) {
            plugin.onPause();
        }
    }

    static void requestPermissions(Activity activity, String[] permissions, Runnable then) {
        if (permissions.length == 0) {
            then.run();
            return;
        }
        int code;
        synchronized (pendingPermissions) {
            code = nextRequestCode++;
            pendingPermissions.put(code, then);
        }
        activity.requestPermissions(permissions, code);
    }

    /** The activity's answer to a request made for a plug-in. */
    public static void onRequestPermissionsResult(int requestCode) {
        Runnable then;
        synchronized (pendingPermissions) {
            then = pendingPermissions.remove(requestCode);
        }
        if (then != null) {
            then.run();
        }
    }
}
