package com.fenlefen.phone.appels.visio.natif;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.fenlefen.phone.appels.encours.ServiceAppelEnCours;

import unnamed.ErrorReporter;
import unnamed.NotificationBuilder;

/* ── Service de premier plan de la visio native ────────────────────────────
 *
 * Lié par la visio (ErrorReporter.attach) tant qu'elle tourne : au premier plan, il garde l'appel
 * quand l'écran passe en arrière-plan. Sa carte est celle de l'appel en cours, sans bouton. */
public final class ServiceVisioEnCours extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        NotificationBuilder builder = ServiceAppelEnCours.ongoingCallCard(this);

        // The types the visio uses: the microphone, and the camera when it films.
        int types = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
        if (intent.getBooleanExtra("camera", false)) {
            types |= ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startForeground(0x4C1A0000 + 4, builder.build(), types);
            } else {
                startForeground(0x4C1A0000 + 4, builder.build());
            }
            ErrorReporter.inCall = true;
        } catch (Exception e) {
            // Refused: the visio still runs, but ends when its screen goes to the background.
            Log.w("FenleFenVisio", "service de premier plan refusé : " + e.getClass().getSimpleName());
        }
        return new Binder();
    }

    @Override
    public void onDestroy() {
        // Android removes the card with the service.
        ErrorReporter.inCall = false;
        super.onDestroy();
    }
}
