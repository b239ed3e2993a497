package com.fenlefen.phone.appels.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.CallActionDispatcher;
import unnamed.CallActionListener;

/** Récepteur des actions diffusées par les notifications d'appel : chaque
 * action porte sa valeur sous la clé « fenlefen.valeur ». */
public final class ActionsAppel extends BroadcastReceiver {

    /** Écouteur des actions d'appel. */
    public static volatile CallActionListener actionListener = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        String value = intent.getStringExtra("fenlefen.valeur");
        // Broadcasts missing the value or the action are ignored; both go to the dispatcher
        // unchanged.
        if (value != null) {
            String action = intent.getAction();
            if (action != null) {
                CallActionDispatcher.dispatch(context, action, value);
            }
        }
    }
}
