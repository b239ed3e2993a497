/*
 * Holds a single flag, pris, which is false when the argument is absent.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class ArgsMicroAppel {

    private boolean pris;

    public final boolean getPris() {
        return this.pris;
    }

    public final void setPris(boolean pris) {
        this.pris = pris;
    }
}
