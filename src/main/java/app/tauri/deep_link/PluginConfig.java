/*
 * Holds the plugin config that DeepLinkPlugin.load reads. mobile is the list of associated
 * domains; it starts empty, and while it is empty isAllowedUrl rejects every URL.
 */
package app.tauri.deep_link;

import app.tauri.annotation.InvokeArg;

import java.util.List;

import kotlin.collections.EmptyList;

@InvokeArg
public final class PluginConfig {

    private List<AssociatedDomain> mobile;

    public PluginConfig() {
        this.mobile = EmptyList.INSTANCE;
    }

    public final List<AssociatedDomain> getMobile() {
        return this.mobile;
    }

    public final void setMobile(List<AssociatedDomain> mobile) {
        this.mobile = mobile;
    }
}
