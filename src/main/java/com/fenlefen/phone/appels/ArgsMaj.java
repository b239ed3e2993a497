/*
 * Holds one required string, url. getUrl throws while url is still null.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

import unnamed.CallRingController;

@InvokeArg
public final class ArgsMaj {

    public String url;

    public final String getUrl() {
        String url = this.url;
        if (url != null) {
            return url;
        }
        CallRingController.throwUninitialized("url");
        throw null;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
