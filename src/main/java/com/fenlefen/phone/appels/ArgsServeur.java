/*
 * Holds one string, serveur. It starts as the empty string, so an absent value reads as "" and not
 * null.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class ArgsServeur {

    private String serveur = "";

    public final String getServeur() {
        return this.serveur;
    }

    public final void setServeur(String serveur) {
        this.serveur = serveur;
    }
}
