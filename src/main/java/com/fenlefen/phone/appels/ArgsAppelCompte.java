/*
 * Holds two command arguments. appel is required: its getter throws if it was never set. repondu
 * is a flag that stays false when it is absent.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

import unnamed.CallRingController;

@InvokeArg
public final class ArgsAppelCompte {

    public String appel;
    private boolean repondu;

    public final String getAppel() {
        String appel = this.appel;
        if (appel != null) {
            return appel;
        }
        // This call, or the throw after it, ends the getter with an exception. A null appel never
        // reaches the caller.
        CallRingController.throwUninitialized("appel");
        throw null;
    }

    public final boolean getRepondu() {
        return this.repondu;
    }

    public final void setAppel(String appel) {
        this.appel = appel;
    }

    public final void setRepondu(boolean repondu) {
        this.repondu = repondu;
    }
}
