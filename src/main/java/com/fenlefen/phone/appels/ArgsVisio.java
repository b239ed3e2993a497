/*
 * Holds arguments where only url is required: getUrl throws while url is null. accesJeton,
 * accesUrl, actions, appel and nom may stay null, and natif defaults to false. Callers must check
 * the optional fields for null before use.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

import unnamed.CallRingController;

@InvokeArg
public final class ArgsVisio {

    private String accesJeton;
    private String accesUrl;
    private String[] actions;
    private String appel;
    private boolean natif;
    private String nom;
    public String url;

    public final String getAccesJeton() {
        return this.accesJeton;
    }

    public final String getAccesUrl() {
        return this.accesUrl;
    }

    /**
     * Returns the stored array itself, not a copy. Changes a caller makes to it are visible
     * through this object, and the result is null when actions was never set.
     */
    public final String[] getActions() {
        return this.actions;
    }

    public final String getAppel() {
        return this.appel;
    }

    public final boolean getNatif() {
        return this.natif;
    }

    public final String getNom() {
        return this.nom;
    }

    public final String getUrl() {
        String url = this.url;
        if (url != null) {
            return url;
        }
        CallRingController.throwUninitialized("url");
        throw null;
    }

    public final void setAccesJeton(String accesJeton) {
        this.accesJeton = accesJeton;
    }

    public final void setAccesUrl(String accesUrl) {
        this.accesUrl = accesUrl;
    }

    public final void setActions(String[] actions) {
        this.actions = actions;
    }

    public final void setAppel(String appel) {
        this.appel = appel;
    }

    public final void setNatif(boolean natif) {
        this.natif = natif;
    }

    public final void setNom(String nom) {
        this.nom = nom;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
