/*
 * Holds a single flag, actif, which is false when the argument is absent.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class ArgsActif {

    private boolean actif;

    public final boolean getActif() {
        return this.actif;
    }

    public final void setActif(boolean actif) {
        this.actif = actif;
    }
}
