package com.fenlefen.phone.appels.visio.natif;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import unnamed.ErrorReporter;
import unnamed.NotificationBuilder;

/* ── Service de premier plan de la visio native ────────────────────────────
 *
 * Lié par la visio (ErrorReporter.attach) tant qu'elle tourne : au premier plan, il garde l'appel
 * quand l'écran passe en arrière-plan. Sa carte est celle de l'appel en cours, sans bouton. */
public final class ServiceVisioEnCours extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Same channel as ServiceAppelEnCours; creating an existing one keeps its settings.
        NotificationChannel channel = new NotificationChannel("fenlefen.appels.encours", "Appel en cours",
                NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        channel.setSound(null, null);
        getSystemService(NotificationManager.class).createNotificationChannel(channel);

        NotificationBuilder builder = new NotificationBuilder(this, "fenlefen.appels.encours");
        builder.notification.icon = 2131165357;
        builder.contentTitle = NotificationBuilder.limitText("Appel en cours");
        builder.category = Notification.CATEGORY_CALL;
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);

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
