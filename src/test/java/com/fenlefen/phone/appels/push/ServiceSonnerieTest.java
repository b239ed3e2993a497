/*
 * Robolectric tests for ServiceSonnerie, the foreground ring service. A start intent carries the
 * card id and a deadline, while the card itself is handed over through the static
 * pendingNotification, set before each start. The tests check the wake lock, the foreground id, a
 * self-stop timer that rings at least 5 s and at most a minute, replacement by a newer ring
 * through CallRingController, the stop paths and the fallback when startForeground throws. The
 * statics foregroundId and pendingNotification are shared between the service and the tests, so
 * the last controller is destroyed after each test.
 */
package com.fenlefen.phone.appels.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.Arrays;

import unnamed.CallRingController;

@RunWith(RobolectricTestRunner.class)
public class ServiceSonnerieTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private ServiceController<ServiceSonnerie> controller;

    @After
    public void destroy() {
        // The service's statics outlive a test; onDestroy clears them as Android would.
        if (controller != null) {
            controller.destroy();
        }
    }

    private ServiceSonnerie start(Intent intent, Notification card) {
        // The service takes the card from this static field, not from the intent.
        ServiceSonnerie.pendingNotification = card;
        controller = Robolectric.buildService(ServiceSonnerie.class, intent).create().startCommand(0, 1);
        return controller.get();
    }

    /**
     * The deadline is in epoch milliseconds, like System.currentTimeMillis.
     */
    private static Intent ring(int id, long deadline) {
        return new Intent(RuntimeEnvironment.getApplication(), ServiceSonnerie.class)
                .putExtra("fenlefen.sonnerie.id", id).putExtra("fenlefen.sonnerie.echeance", deadline);
    }

    private Notification card() {
        return new Notification.Builder(app, "fenlefen.appels.sonnerie").setContentTitle("Jean").build();
    }

    private boolean shown(int id) {
        return Arrays.stream(manager.getActiveNotifications()).anyMatch(posted -> posted.getId() == id);
    }

    @Test
    public void aRingWakesTheScreenHoldsTheForegroundAndStopsByItselfAtItsDeadline() {
        // A non-interactive screen, so the ring has to take a wake lock.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        // A deadline 2 s away still rings the shortest time the service allows, 5 s.
        ServiceSonnerie service = start(ring(7, System.currentTimeMillis() + 2_000), card());
        assertEquals(7, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(shown(7));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(7, ServiceSonnerie.foregroundId);

        // Advancing 4.9 s and then 0.2 s brackets the 5 s floor: the service still runs at 4.9 s
        // and has stopped by 5.1 s, although the deadline was 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_900));
        assertFalse(shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(shown(7));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(0, ServiceSonnerie.foregroundId);
    }

    @Test
    public void aFarDeadlineRingsAMinuteAndANewRingReplacesTheCardInFront() {
        // A deadline 90 s away is cut to a minute.
        ServiceSonnerie service = start(ring(7, System.currentTimeMillis() + 90_000), card());
        // A ring while the service lives goes to it directly: the earlier card goes, one timeout stays.
        CallRingController.scheduleRing(app, 8, card(), System.currentTimeMillis() + 90_000);
        assertTrue(shown(8));
        assertFalse(shown(7));
        assertEquals(8, ServiceSonnerie.foregroundId);
        // Ring 8's 90 s deadline is cut to a minute too, and only one timer runs, so the stop
        // comes between 59.9 s and 60.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59_900));
        assertFalse(shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theStopActionAStopForAnotherIdAndANullIntentAreHandledAsStops() {
        ServiceSonnerie service = start(ring(7, 0L), card());
        // A separate card 9 is posted directly, to show that a stop for another id only cancels
        // that card.
        manager.notify(9, card());
        // Another id only loses its card; the ring goes on.
        CallRingController.stopRingingFor(app, 9);
        // Idles because the stop reaches the service through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(9));
        assertTrue(shown(7));
        CallRingController.stopRingingFor(app, 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(shown(7));
        // Destroyed before the field is reused; @After only destroys the last controller.
        controller.destroy();

        // The stop action needs neither id nor card; a null intent (a restart) and a start
        // without a card stop too.
        start(ring(7, 0L).setAction("fenlefen.sonnerie.arreter"), card());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertFalse(shown(7));
        assertEquals(0, ServiceSonnerie.foregroundId);
        controller.destroy();
        // Without a pending card, the service stops itself at once.
        ServiceSonnerie service2 = start(ring(7, 0L), null);
        assertTrue(shadowOf(service2).isStoppedBySelf());
        // Called directly on the stopped instance with startId 2; it must post nothing and leave
        // no pending card.
        service2.onStartCommand(null, 0, 2);
        assertFalse(shown(7));
        assertNull(ServiceSonnerie.pendingNotification);
    }

    @Test
    public void aRefusedForegroundFallsBackToAPlainCard() {
        ServiceSonnerie.pendingNotification = card();
        controller = Robolectric.buildService(ServiceSonnerie.class, ring(7, 0L)).create();
        // The shadow makes startForeground throw IllegalStateException, the type Android throws
        // when it refuses a foreground start.
        shadowOf(controller.get()).setThrowInStartForeground(new IllegalStateException());
        controller.startCommand(0, 1);
        assertTrue(shown(7));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(0, ServiceSonnerie.foregroundId);
    }
}
