/*
 * Holds three strings. id and titre are required: their getters throw while the fields are null.
 * texte starts as the empty string, so an absent texte reads as "".
 */
package com.fenlefen.phone.appels;

import app.tauri.annotation.InvokeArg;

import unnamed.CallRingController;

@InvokeArg
public final class ArgsSonnerie {

    public String id;
    /**
     * The only optional field here, and the only one with a default.
     */
    private String texte = "";
    public String titre;

    public final String getId() {
        String id = this.id;
        if (id != null) {
            return id;
        }
        CallRingController.throwUninitialized("id");
        throw null;
    }

    public final String getTexte() {
        return this.texte;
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

    public final void setTexte(String texte) {
        this.texte = texte;
    }

    public final void setTitre(String titre) {
        this.titre = titre;
    }
}
