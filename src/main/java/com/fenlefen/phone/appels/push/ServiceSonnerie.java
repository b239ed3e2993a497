/*
 * Runs the incoming-call ring as a foreground service. A caller stores the Notification in
 * pendingNotification and starts the service with an id and a deadline; onStartCommand takes that
 * notification and passes it to startRinging. startRinging wakes the screen when it is off or
 * locked, moves the service to the foreground with the notification, and posts timeoutTask on the
 * main-thread handler. stopRinging runs on the stop action or on invalid input, undoes each of
 * these steps and stops the service, while public static fields expose the current state outside
 * the instance.
 */
package com.fenlefen.phone.appels.push;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import unnamed.CallNotifier;
import unnamed.CallEventListener;
import unnamed.CallRingController;
import unnamed.CallUtils;
import unnamed.ForegroundCompat;
import unnamed.ForegroundHelper;
import unnamed.RingTimeoutTask;

/**
 * Service de premier plan qui porte la notification d'appel entrant.
 */
public final class ServiceSonnerie extends Service {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this service.
     */
    public static volatile ServiceSonnerie instance;
    /**
     * Id of the notification now shown in the foreground, or 0 when there is none; it is cancelled
     * when another ring replaces it or when ringing stops.
     */
    public static volatile int foregroundId;
    public static volatile int pendingId;
    /**
     * Handed over outside the intent: onStartCommand reads it and sets it back to null, so each
     * stored notification serves at most one start.
     */
    public static volatile Notification pendingNotification;
    public static volatile CallEventListener listener;
    public static volatile boolean stationRinging;
    public static volatile boolean appInFront;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public PowerManager.WakeLock wakeLock;

    public final RingTimeoutTask timeoutTask = new RingTimeoutTask(this, 0);

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        // A stop request is handled first and leaves any pending notification untouched.
        if (CallRingController.areEqual(intent != null ? intent.getAction() : null, "fenlefen.sonnerie.arreter")) {
            stopRinging();
            return START_NOT_STICKY;
        }

        final int id = intent != null ? intent.getIntExtra("fenlefen.sonnerie.id", 0) : 0;
        final Notification notification = pendingNotification;
        pendingNotification = null;
        // Missing extras default to 0, and an id of 0 makes the start invalid below.
        final long deadline = intent != null ? intent.getLongExtra("fenlefen.sonnerie.echeance", 0L) : 0L;

        // With no id or no notification there is nothing to show, so ringing is stopped; the
        // pending notification already taken above is dropped in that case.
        if (id == 0 || notification == null) {
            stopRinging();
            return START_NOT_STICKY;
        }

        startRinging(id, notification, deadline);
        return START_NOT_STICKY;
    }

    public void startRinging(final int id, final Notification notification, final long deadline) {

        // Allume l'écran si le téléphone est en veille ou verrouillé
        final PowerManager power = getSystemService(PowerManager.class);
        if (power != null) {
            final KeyguardManager keyguard = getSystemService(KeyguardManager.class);
            final boolean locked = keyguard != null && keyguard.isKeyguardLocked();
            // The wake lock is taken only when the screen is off or the keyguard is locked, and
            // not again while one is still held.
            if (!power.isInteractive() || locked)
                if (wakeLock == null || !wakeLock.isHeld())
                    try {
                        final PowerManager.WakeLock lock = power.newWakeLock(
                            PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                | PowerManager.ACQUIRE_CAUSES_WAKEUP
                                | PowerManager.ON_AFTER_RELEASE,
                            "fenlefen:sonnerie");
                        // The 60-second timeout releases the lock on its own if stopRinging never
                        // runs.
                        lock.acquire(60_000L);
                        wakeLock = lock;
                        Log.i("FenleFenSonnerie", "\u00e9cran allum\u00e9 pour la sonnerie");
                    } catch (final Exception reason) {
                        Log.w("FenleFenSonnerie", "\u00e9cran non allum\u00e9 (" + reason.getClass().getSimpleName() + ")");
                    }
        }

        try {
            // From Android Q on, ForegroundCompat is used; older versions call startForeground
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ForegroundCompat.startForeground(this, id, notification);
            else
                startForeground(id, notification);
            // Retire l'ancienne notification si une autre sonnerie la remplace
            if (foregroundId != 0 && foregroundId != id)
                new CallNotifier(this).cancel(foregroundId);
            // Example: with foregroundId 7 and a new id 9, notification 7 is cancelled and
            // foregroundId becomes 9.
            foregroundId = id;
            // pendingId is kept only when it names the notification now in the foreground.
            if (id != pendingId)
                pendingId = 0;
            Log.i("FenleFenSonnerie", "sonnerie au premier plan");
        } catch (final Exception reason) {
            // Repli sur une simple notification si le premier plan est refusé
            Log.w("FenleFenSonnerie",
                "service de sonnerie refus\u00e9 (" + reason.getClass().getSimpleName() + ") : simple notification");
            // If the foreground start fails, the notification is still posted, but the service
            // stops at once, with no timeout and no update to foregroundId; a SecurityException
            // while posting is ignored.
            try { new CallNotifier(this).show(id, notification); }
            catch (final SecurityException ignored) {}
            stopSelf();
            return;
        }

        // Removing any earlier post first keeps a single timeout pending, so a replacing ring
        // restarts the countdown.
        handler.removeCallbacks(timeoutTask);
        // The delay is the time left until the deadline, passed to clampLongRange with bounds of 5
        // and 60 seconds.
        final long wait = CallUtils.clampLongRange(deadline - System.currentTimeMillis(), 5_000L, 60_000L);
        handler.postDelayed(timeoutTask, wait);
    }

    public void stopRinging() {
        // The station call that CallRingController.scheduleIncomingCall flagged no longer rings.
        stationRinging = false;
        // Release failures are ignored so the rest of the teardown still runs.
        try { if (wakeLock != null && wakeLock.isHeld()) wakeLock.release(); }
        catch (final Exception ignored) {}
        wakeLock = null;
        handler.removeCallbacks(timeoutTask);
        ForegroundHelper.stopForeground(this, STOP_FOREGROUND_REMOVE);
        if (foregroundId != 0)
            new CallNotifier(this).cancel(foregroundId);
        foregroundId = 0;
        pendingId = 0;
        stopSelf();
    }

    @Override
    public void onDestroy() {
        try { if (wakeLock != null && wakeLock.isHeld()) wakeLock.release(); }
        catch (final Exception ignored) {}
        wakeLock = null;
        handler.removeCallbacks(timeoutTask);
        // A newer instance may already have replaced this one, so only a reference to itself is
        // cleared; pendingId and stationRinging are not reset here.
        if (instance == this) {
            instance = null;
        }
        foregroundId = 0;
        super.onDestroy();
    }
}
