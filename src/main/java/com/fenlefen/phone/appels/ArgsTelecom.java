/*
 * Holds appels as plain text, not as a parsed list. It defaults to the two-character string "[]",
 * so an absent value reads as that text.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class ArgsTelecom {

    private String appels = "[]";

    public final String getAppels() {
        return this.appels;
    }

    public final void setAppels(String appels) {
        this.appels = appels;
    }
}
