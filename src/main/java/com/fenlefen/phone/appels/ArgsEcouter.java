/*
 * Carries the channel canal. getCanal throws when no channel was supplied, so a caller never gets
 * a null channel back.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;
import app.tauri.plugin.Channel;

import unnamed.CallRingController;

@InvokeArg
public final class ArgsEcouter {

    public Channel canal;

    public final Channel getCanal() {
        Channel canal = this.canal;
        if (canal != null) {
            return canal;
        }
        CallRingController.throwUninitialized("canal");
        throw null;
    }

    public final void setCanal(Channel canal) {
        this.canal = canal;
    }
}
