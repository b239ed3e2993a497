/*
 * Holds three required strings: identifiant, motDePasse and service. Each getter throws if its
 * field is still null, so reading any one of them fails until that one has been set.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

import unnamed.CallRingController;

@InvokeArg
public final class ArgsPush {

    public String identifiant;
    public String motDePasse;
    public String service;

    public final String getIdentifiant() {
        String identifiant = this.identifiant;
        if (identifiant != null) {
            return identifiant;
        }
        CallRingController.throwUninitialized("identifiant");
        throw null;
    }

    /**
     * Only null is rejected. An empty motDePasse passes through unchanged, because no getter
     * checks length or content.
     */
    public final String getMotDePasse() {
        String motDePasse = this.motDePasse;
        if (motDePasse != null) {
            return motDePasse;
        }
        CallRingController.throwUninitialized("motDePasse");
        throw null;
    }

    public final String getService() {
        String service = this.service;
        if (service != null) {
            return service;
        }
        CallRingController.throwUninitialized("service");
        throw null;
    }

    public final void setIdentifiant(String identifiant) {
        this.identifiant = identifiant;
    }

    public final void setMotDePasse(String motDePasse) {
        this.motDePasse = motDePasse;
    }

    public final void setService(String service) {
        this.service = service;
    }
}
