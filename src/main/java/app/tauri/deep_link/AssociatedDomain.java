/*
 * Holds one associated domain from the plugin config: an optional host, a list of schemes and four
 * lists of path rules. DeepLinkPlugin.isAllowedUrl checks each incoming URL against these values.
 */
package app.tauri.deep_link;

import app.tauri.annotation.InvokeArg;

import java.util.List;

import kotlin.collections.EmptyList;

import unnamed.ArrayUtils;

@InvokeArg
public final class AssociatedDomain {

    private String host;
    private List<String> scheme;
    private List<String> path;
    private List<String> pathPattern;
    private List<String> pathPrefix;
    private List<String> pathSuffix;

    /**
     * Defaults apply when a config entry leaves a field out. The schemes are https and http, and
     * host stays null, which isAllowedUrl treats as any host. All four path lists are empty, so a
     * URL with a matching scheme and host is accepted whatever its path.
     */
    public AssociatedDomain() {
        List<String> asList = ArrayUtils.asList(new String[]{"https", "http"});
        this.scheme = asList;
        // All four path fields share one read-only Kotlin empty list. To change a rule list, call
        // its setter; do not add to the list.
        EmptyList empty = EmptyList.INSTANCE;
        this.path = empty;
        this.pathPattern = empty;
        this.pathPrefix = empty;
        this.pathSuffix = empty;
    }

    public final String getHost() {
        return this.host;
    }

    public final List<String> getPath() {
        return this.path;
    }

    public final List<String> getPathPattern() {
        return this.pathPattern;
    }

    public final List<String> getPathPrefix() {
        return this.pathPrefix;
    }

    public final List<String> getPathSuffix() {
        return this.pathSuffix;
    }

    public final List<String> getScheme() {
        return this.scheme;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final void setPath(List<String> path) {
        this.path = path;
    }

    public final void setPathPattern(List<String> pathPattern) {
        this.pathPattern = pathPattern;
    }

    public final void setPathPrefix(List<String> pathPrefix) {
        this.pathPrefix = pathPrefix;
    }

    public final void setPathSuffix(List<String> pathSuffix) {
        this.pathSuffix = pathSuffix;
    }

    public final void setScheme(List<String> scheme) {
        this.scheme = scheme;
    }
}
