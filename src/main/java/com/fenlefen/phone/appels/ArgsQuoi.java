/*
 * Holds one required string, quoi. getQuoi throws while quoi is still null.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

import unnamed.CallRingController;

@InvokeArg
public final class ArgsQuoi {

    public String quoi;

    public final String getQuoi() {
        String quoi = this.quoi;
        if (quoi != null) {
            return quoi;
        }
        CallRingController.throwUninitialized("quoi");
        throw null;
    }

    public final void setQuoi(String quoi) {
        this.quoi = quoi;
    }
}
