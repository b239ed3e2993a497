/*
 * Holds three arguments. appel is required, and getAppel throws while it is null. nom may stay
 * null, and video defaults to false, so only appel must be present.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

import unnamed.CallRingController;

@InvokeArg
public final class ArgsAppelCompteManque {

    public String appel;
    private String nom;
    private boolean video;

    public final String getAppel() {
        String appel = this.appel;
        if (appel != null) {
            return appel;
        }
        CallRingController.throwUninitialized("appel");
        throw null;
    }

    public final String getNom() {
        return this.nom;
    }

    public final boolean getVideo() {
        return this.video;
    }

    public final void setAppel(String appel) {
        this.appel = appel;
    }

    public final void setNom(String nom) {
        this.nom = nom;
    }

    public final void setVideo(boolean video) {
        this.video = video;
    }
}
