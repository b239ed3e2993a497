/*
 * Stand-in for the Tauri Android library (not served): the base of a plug-in. The plug-in manager
 * gives it its handle; permission aliases come from @TauriPlugin, and a permission request
 * ends in a call of the named @PermissionCallback method.
 */
package app.tauri.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import app.tauri.PermissionState;
import app.tauri.annotation.Permission;
import app.tauri.annotation.TauriPlugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Plugin {
    private final Activity activity;
    public PluginHandle handle;

    protected Plugin(Activity activity) {
        this.activity = activity;
    }

    public void load(WebView webView) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** The state of one permission alias. */
    public PermissionState getPermissionState(String alias) {
        String[] permissions = permissionsOf(alias);
        if (permissions == null) {
            throw new IllegalArgumentException("Alias de permission inconnu : " + alias);
        }
        PermissionState state = PermissionState.GRANTED;
        for (String permission : permissions) {
            if (this.activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                state = this.activity.shouldShowRequestPermissionRationale(permission) ? PermissionState.PROMPT_WITH_RATIONALE : PermissionState.PROMPT;
            }
        }
        return state;
    }

    /** The state of every alias the plug-in declares. */
    public Map<String, PermissionState> getPermissionStates() {
        Map<String, PermissionState> states = new LinkedHashMap<>();
        for (Permission permission : declared()) {
            states.put(permission.alias(), getPermissionState(permission.alias()));
        }
        return states;
    }

    /** Asks for one alias, then calls the callback method. */
    public void requestPermissionForAlias(String alias, Invoke invoke, String callbackName) {
        requestPermissionForAliases(new String[]{alias}, invoke, callbackName);
    }

    /** Asks for several aliases, then calls the callback method. */
    public void requestPermissionForAliases(String[] aliases, Invoke invoke, String callbackName) {
        List<String> permissions = new ArrayList<>();
        for (String alias : aliases) {
            String[] strings = permissionsOf(alias);
            if (strings != null) {
                for (String permission : strings) {
                    permissions.add(permission);
                }
            }
        }
        PluginManager.requestPermissions(this.activity, permissions.toArray(new String[0]), () -> runPermissionCallback(invoke, callbackName));
    }

    private void runPermissionCallback(Invoke invoke, String callbackName) {
        Method method;
        try {
            method = getClass().getDeclaredMethod(callbackName, Invoke.class);
        } catch (NoSuchMethodException e) {
            invoke.reject("Rappel de permission introuvable : " + callbackName, null);
            return;
        }
        PluginManager.call(this, method, invoke);
    }

    private Permission[] declared() {
        TauriPlugin annotation = getClass().getAnnotation(TauriPlugin.class);
        return annotation == null ? new Permission[0] : annotation.permissions();
    }

    private String[] permissionsOf(String alias) {
        for (Permission permission : declared()) {
            if (permission.alias().equals(alias)) {
                return permission.strings();
            }
        }
        return null;
    }
}
