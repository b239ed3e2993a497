/*
 * Holds a message-style argument set. fil and titre are required: their getters throw while the
 * fields are null. corps starts as the empty string, so an absent corps reads as "".
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

import unnamed.CallRingController;

@InvokeArg
public final class ArgsMessage {

    public String fil;
    private String corps = "";
    public String titre;

    public final String getCorps() {
        return this.corps;
    }

    /**
     * Only null is rejected here; an empty fil string is returned as is.
     */
    public final String getFil() {
        String fil = this.fil;
        if (fil != null) {
            return fil;
        }
        CallRingController.throwUninitialized("fil");
        throw null;
    }

    public final String getTitre() {
        String titre = this.titre;
        if (titre != null) {
            return titre;
        }
        CallRingController.throwUninitialized("titre");
        throw null;
    }

    public final void setCorps(String corps) {
        this.corps = corps;
    }

    public final void setFil(String fil) {
        this.fil = fil;
    }

    public final void setTitre(String titre) {
        this.titre = titre;
    }
}
