/*
 * Android side of a deep link plugin. load reads the config and checks the intent that started the
 * activity, and onNewIntent checks intents that arrive later. Both accept only VIEW intents whose
 * URL passes isAllowedUrl. An accepted URL is stored in lastUrl and sent to the channel that
 * setEventHandler registered. isAllowedUrl needs the config that load sets, so load must run
 * first. A URL that arrives before any channel is set is not queued: only getCurrent can still
 * return it.
 */
package app.tauri.deep_link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.PatternMatcher;
import android.webkit.WebView;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Channel;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import java.util.Iterator;
import java.util.List;

import unnamed.CallRingController;
import unnamed.StringSearch;

@TauriPlugin
public final class DeepLinkPlugin extends Plugin {

    /**
     * Kept so load can read the launch intent.
     */
    public final Activity activity;
    /**
     * Last URL that passed isAllowedUrl. It is null until one does, and each newer accepted URL
     * overwrites it.
     */
    public String lastUrl;
    /**
     * Set in load. While it is null, isAllowedUrl rejects every URL.
     */
    public PluginConfig config;
    /**
     * Assigned only in setEventHandler. A later call replaces the channel, so only the newest
     * channel receives events.
     */
    public Channel eventChannel;

    public DeepLinkPlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static final class Companion {
    }

    @Override // app.tauri.plugin.Plugin
    public final void load(WebView webView) {
        // Must run before any intent check, because isAllowedUrl returns false while config is
        // null.
        this.config = this.handle.mapper.readValue(PluginConfig.class, this.handle.config);
        Intent intent = this.activity.getIntent();
        String action = intent.getAction();
        // Accepts both the standard VIEW action and the ARC variant. A null-tolerant comparison is
        // used because getAction can return null.
        if (CallRingController.nullSafeEquals(action, "android.intent.action.VIEW") || CallRingController.nullSafeEquals(action, "org.chromium.arc.intent.action.VIEW")) {
            if (intent.getData() != null) {
                // The string form of the Uri is what isAllowedUrl parses again and what the event
                // payload carries.
                String dataString = String.valueOf(intent.getData());
                if (isAllowedUrl(dataString)) {
                    this.lastUrl = dataString;
                    JSObject payload = new JSObject();
                    payload.put("url", this.lastUrl);
                    // At load time a channel may not be registered yet. In that case the URL is
                    // kept only in lastUrl, for getCurrent.
                    Channel channel = this.eventChannel;
                    if (channel != null) {
                        channel.send(payload);
                    }
                }
            }
        }
    }

    @Override // app.tauri.plugin.Plugin
    public final void onNewIntent(Intent intent) {
        String action = intent.getAction();
        // Applies the same filter as load, for intents delivered to the running activity. The
        // config is not read again here.
        if (CallRingController.nullSafeEquals(action, "android.intent.action.VIEW") || CallRingController.nullSafeEquals(action, "org.chromium.arc.intent.action.VIEW")) {
            if (intent.getData() != null) {
                String dataString = String.valueOf(intent.getData());
                if (isAllowedUrl(dataString)) {
                    this.lastUrl = dataString;
                    JSObject payload = new JSObject();
                    payload.put("url", this.lastUrl);
                    Channel channel = this.eventChannel;
                    if (channel != null) {
                        channel.send(payload);
                    }
                }
            }
        }
    }

    @Command
    public final void getCurrent(Invoke invoke) {
        JSObject payload = new JSObject();
        // Sends lastUrl, which is null if no allowed link has arrived yet.
        payload.put("url", this.lastUrl);
        invoke.resolve(payload);
    }

    /**
     * Checks the URL against the mobile domains of the plugin config: scheme and host must match,
     * then any of the path rules; a domain without path rules accepts every path.
     */
    public final boolean isAllowedUrl(String url) {
        PluginConfig pluginConfig = this.config;
        // With no config, or with an empty mobile list, nothing is allowed and the method falls
        // through to return false.
        if (pluginConfig != null && !pluginConfig.getMobile().isEmpty()) {
            Uri uri;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                return false;
            }
            // A URL without a scheme, such as a bare path, cannot match any domain.
            String scheme = uri.getScheme();
            if (scheme == null) {
                return false;
            }
            String host = uri.getHost();
            String path = uri.getPath();
            // A missing path becomes the empty string, so the prefix, suffix and glob checks
            // always get a non-null value.
            if (path == null) {
                path = "";
            }
            for (AssociatedDomain associatedDomain : pluginConfig.getMobile()) {
                List<String> domainSchemes = associatedDomain.getScheme();
                // A domain with an empty scheme list is skipped entirely.
                if (domainSchemes.isEmpty()) {
                    continue;
                }
                Iterator<String> it = domainSchemes.iterator();
                while (it.hasNext()) {
                    if (StringSearch.textEquals(it.next(), scheme)) {
                        String domainHost = associatedDomain.getHost();
                        // A null domain host accepts any host. A host mismatch breaks out of the
                        // scheme loop, skips this domain's remaining schemes and moves on to the
                        // next domain.
                        if (domainHost != null && !StringSearch.textEquals(host, domainHost)) {
                            break;
                        }
                        // Rules are tried in this order: exact path, glob pattern, prefix, suffix.
                        // The first hit accepts the URL. For example, with pathPrefix ["/open"], a
                        // URL whose path is /open/42 fails the empty exact and glob lists, then
                        // passes the prefix check and returns true.
                        if (!associatedDomain.getPath().isEmpty()) {
                            List<String> paths = associatedDomain.getPath();
                            Iterator<String> pathIterator = paths.iterator();
                            while (pathIterator.hasNext()) {
                                if (CallRingController.nullSafeEquals(pathIterator.next(), path)) {
                                    return true;
                                }
                            }
                        }
                        if (!associatedDomain.getPathPattern().isEmpty()) {
                            List<String> pathPattern = associatedDomain.getPathPattern();
                            Iterator<String> patternIterator = pathPattern.iterator();
                            while (patternIterator.hasNext()) {
                                String pattern = patternIterator.next();
                                boolean matched = false;
                                try {
                                    // A pattern that throws counts as no match instead of aborting
                                    // the check.
                                    matched = new PatternMatcher(pattern, PatternMatcher.PATTERN_SIMPLE_GLOB).match(path);
                                } catch (Exception e) {
                                }
                                if (matched) {
                                    return true;
                                }
                            }
                        }
                        if (!associatedDomain.getPathPrefix().isEmpty()) {
                            List<String> pathPrefix = associatedDomain.getPathPrefix();
                            Iterator<String> prefixIterator = pathPrefix.iterator();
                            while (prefixIterator.hasNext()) {
                                if (StringSearch.startsWith(path, prefixIterator.next(), false)) {
                                    return true;
                                }
                            }
                        }
                        if (!associatedDomain.getPathSuffix().isEmpty()) {
                            List<String> pathSuffix = associatedDomain.getPathSuffix();
                            Iterator<String> suffixIterator = pathSuffix.iterator();
                            while (suffixIterator.hasNext()) {
                                if (path.endsWith(suffixIterator.next())) {
                                    return true;
                                }
                            }
                        }
                        // Reaching this point with any rule list non-empty means every rule
                        // failed, and the next domain is tried. For example, with pathSuffix
                        // [".pdf"] and path /doc.txt, the URL is rejected for this domain.
                        if (!associatedDomain.getPath().isEmpty() || !associatedDomain.getPathPattern().isEmpty() || !associatedDomain.getPathPrefix().isEmpty() || !associatedDomain.getPathSuffix().isEmpty()) {
                            break;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Command
    public final void setEventHandler(Invoke invoke) {
        // getHandler throws when the handler argument is missing. The exception comes before the
        // assignment, so the previous channel stays and invoke is not resolved.
        this.eventChannel = invoke.parseArgs(SetEventHandlerArgs.class).getHandler();
        invoke.resolve();
    }
}
