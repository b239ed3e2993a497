/*
 * Shows the ongoing-call notification as a foreground service with a single hang-up action, and
 * switches audio to communication mode. A start intent with no recognized action builds the card
 * from the call id and title extras. It then enters the foreground with the phone-call type,
 * adding the microphone type when that is granted on API 30 and up, and clears the ringing card.
 * The hang-up action passes the call id to the static callController and leaves the notification
 * alone. The stop action leaves the foreground and stops the service. The static foreground flag
 * is set only after a successful foreground start and is cleared on stop and destroy, while
 * notifying is cleared before each attempt.
 */
package com.fenlefen.phone.appels.encours;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import re.fenlefen.phone.R;

import unnamed.AccountStore;
import unnamed.CallEventListener;
import unnamed.CallState;
import unnamed.ForegroundCompat;
import unnamed.ForegroundHelper;
import unnamed.NotificationBuilder;
import unnamed.NotificationBuilders;
import unnamed.PushNotifier;

/* ── Service de premier plan de la notification « Appel en cours » ────────
 *
 * Son unique action est « Raccrocher ». */
public final class ServiceAppelEnCours extends Service {

    /** Reçoit la demande de raccrocher venue de la notification. */
    public static volatile @Nullable CallEventListener callController = null;

    /** Vrai tant que le service tourne au premier plan. */
    public static volatile boolean foreground = false;

    /** Remis à faux avant chaque passage au premier plan. */
    public static volatile boolean notifying = false;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is driven only by start intents, so binding is refused by returning null.
        return null;
    }

    @Override
    public void onDestroy() {
        // Clearing the shared flag here keeps it false even when the system destroys the service
        // without the stop action having run.
        foreground = false;
        super.onDestroy();
    }

    /**
     * The ongoing-call card's base (its channel, icon, title, call category, ongoing), also the
     * native visio's call service's whole card.
     */
    public static NotificationBuilder ongoingCallCard(Service service) {
        NotificationManager nm = service.getSystemService(NotificationManager.class);

        // The channel is created only when absent, so its low importance, lack of sound and lack
        // of badge are set at first creation, and later calls reuse whatever channel already
        // exists.
        if (nm.getNotificationChannel("fenlefen.appels.encours") == null) {
            NotificationChannel channel = new NotificationChannel(
                    "fenlefen.appels.encours",
                    "Appel en cours",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            channel.setSound(null, null);
            nm.createNotificationChannel(channel);
        }

        NotificationBuilder builder = new NotificationBuilder(service, "fenlefen.appels.encours");
        builder.notification.icon = R.drawable.ic_notification;
        builder.contentTitle = NotificationBuilder.limitText("Appel en cours");
        builder.category = Notification.CATEGORY_CALL;
        // FLAG_ONGOING_EVENT keeps the card from being swiped away while the call lasts.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        return builder;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                String callId = null;
                switch (action) {
                    case "fenlefen.appel.raccrocher":
                        callId = intent.getStringExtra("fenlefen.appel.id");
                        // With no call id or no registered controller, the hang-up intent does
                        // nothing, and the service keeps running in the foreground.
                        if (callId != null) {
                            CallEventListener target = callController;
                            if (target != null) {
                                target.onCallEvent(callId);
                            }
                        }
                        // Rien d'autre : ni notification, ni fermeture.
                        return Service.START_NOT_STICKY;
                    case "fenlefen.appel.arreter":
                        // Quitte le premier plan, puis s'arrête.
                        foreground = false;
                        // The foreground is left with its notification removed before stopSelf, so
                        // the card disappears together with the service.
                        ForegroundHelper.stopForeground(this, STOP_FOREGROUND_REMOVE);
                        stopSelf();
                        return Service.START_NOT_STICKY;
                }
            }
        }

        // A null intent or an unknown action falls through to here. With a null intent the id
        // becomes "" and the title "Appel", so the card still shows and hang-up sends an empty id.
        String callId = intent != null ? intent.getStringExtra("fenlefen.appel.id") : "";
        if (callId == null)
            callId = "";
        String title = intent != null ? intent.getStringExtra("fenlefen.appel.titre") : null;
        if (title == null)
            title = "Appel";

        // Le corps de la notification rouvre l'application.
        Intent tap = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Stays null when the package has no launch activity, and the card then has no tap action.
        PendingIntent contentTapPending = null;
        if (tap != null) {
            // These flags bring an existing activity forward rather than stacking a new instance.
            tap.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Request codes +2 and +3 keep the tap and hang-up PendingIntents distinct.
            // FLAG_UPDATE_CURRENT rewrites their extras on each start, so hang-up carries the
            // latest call id.
            contentTapPending = PendingIntent.getActivity(this, 0x4C1A0000 + 2, tap,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The hang-up intent targets this same service, so it comes back through the
        // "fenlefen.appel.raccrocher" case of onStartCommand.
        Intent hangIntent = new Intent(this, ServiceAppelEnCours.class)
                .setAction("fenlefen.appel.raccrocher")
                .putExtra("fenlefen.appel.id", callId);
        PendingIntent hangupPending = PendingIntent.getService(this, 0x4C1A0000 + 3,
                hangIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationBuilder builder = ongoingCallCard(this);
        builder.contentText = NotificationBuilder.limitText(title);
        // Each restart rebuilds and reposts the card. FLAG_ONLY_ALERT_ONCE stops those updates
        // from alerting again, and the chronometer shows elapsed time.
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.usesChronometer = true;
        builder.contentIntent = contentTapPending;
        builder.addAction(0, "Raccrocher", hangupPending);
        NotificationBuilders.applyDefaults(builder, this, "fenlefen.appels.encours",
                CallState.APPEL_EN_COURS, Notification.CATEGORY_CALL);

        Notification notification = builder.build();

        // Cleared before each foreground attempt, whatever the outcome.
        notifying = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The microphone type is added only when RECORD_AUDIO is granted and the API level
                // is 30 or higher. Otherwise only the phone-call type is declared.
                boolean micAccorde = AccountStore.checkPermission(this, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED;
                int typesPremierPlan = ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && micAccorde) {
                    typesPremierPlan |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
                }
                ForegroundCompat.startForegroundCompat(this, notification, typesPremierPlan);
            } else {
                // Below API 29 no service type is passed, and the notification uses the same id as
                // the tap request code.
                startForeground(0x4C1A0000 + 2, notification);
            }
            foreground = true;
        } catch (Exception e) {
            // Un refus du premier plan ne doit pas faire tomber l'application.
            Log.w("FenleFenEnCours", "service de premier plan refusé : " + e.getClass().getSimpleName());
            // A refused foreground start stops the service and leaves foreground false, but
            // execution continues: the ringing card is still cleared and the audio mode still set.
            stopSelf();
        }
        PushNotifier.clearRinging(this);
        // Passe l'audio en mode communication.
        AudioManager audio = getSystemService(AudioManager.class);
        // The audio mode switch is skipped if the AudioManager is unavailable.
        if (audio != null)
            audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
        return Service.START_NOT_STICKY;
    }
}
