/*
 * Holds three arguments. service is required, and getService throws while it is null. jeton may
 * stay null. push defaults to false.
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

import unnamed.CallRingController;

/**
 * getJeton has no null check, unlike getService, so callers must handle a null jeton themselves.
 */
@InvokeArg
public final class ArgsSessionCompte {

    private String jeton;
    private boolean push;
    public String service;

    public final String getJeton() {
        return this.jeton;
    }

    public final boolean getPush() {
        return this.push;
    }

    public final String getService() {
        String service = this.service;
        if (service != null) {
            return service;
        }
        CallRingController.throwUninitialized("service");
        throw null;
    }

    public final void setJeton(String jeton) {
        this.jeton = jeton;
    }

    public final void setPush(boolean push) {
        this.push = push;
    }

    public final void setService(String service) {
        this.service = service;
    }
}
