/*
 * Holds the flag actif, false by default, and two strings, debut and fin. Both strings start as
 * the empty string rather than null, so an absent value reads as "" unless a setter stores null.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class ArgsCalmes {

    private boolean actif;
    private String debut = "";
    private String fin = "";

    public final boolean getActif() {
        return this.actif;
    }

    public final String getDebut() {
        return this.debut;
    }

    public final String getFin() {
        return this.fin;
    }

    public final void setActif(boolean actif) {
        this.actif = actif;
    }

    public final void setDebut(String debut) {
        this.debut = debut;
    }

    public final void setFin(String fin) {
        this.fin = fin;
    }
}
