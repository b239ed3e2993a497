/*
 * Holds two required strings, id and titre. Each getter throws if its field is still null, so both
 * must be supplied before either is read.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

import unnamed.CallRingController;

@InvokeArg
public final class ArgsTitreAppel {

    public String id;
    public String titre;

    public final String getId() {
        String id = this.id;
        if (id != null) {
            return id;
        }
        CallRingController.throwUninitialized("id");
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

    public final void setId(String id) {
        this.id = id;
    }

    public final void setTitre(String titre) {
        this.titre = titre;
    }
}
