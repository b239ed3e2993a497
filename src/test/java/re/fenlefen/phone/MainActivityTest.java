/*
 * Tests MainActivity under Robolectric: its edge-to-edge window, the FenlefenBarres JavaScript
 * interface, back handling through the page, and the gate that strips call extras unless a valid
 * proof comes with them. proof() computes a proof the app accepts; some tests pass it as is and
 * others alter it. The ringing service's static foregroundId changes how the activity behaves when
 * stopped, so it is reset after each test.
 */
package re.fenlefen.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import com.fenlefen.phone.appels.push.ServiceSonnerie;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.Authenticator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both lock screen bits together, so a single mask checks that each is set or both are
     * cleared.
     */
    private static final int LOCK_SCREEN_FLAGS = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
    }

    private static String proof() {
        return Authenticator.INSTANCE.getProof(RuntimeEnvironment.getApplication());
    }

    @After
    public void releaseRinging() {
        // A nonzero foregroundId keeps the activity over the lock screen when it stops, so a test
        // that sets it must not leak it.
        ServiceSonnerie.foregroundId = 0;
    }

    @Test
    public void startLaysOutEdgeToEdgeAndOffersTheBarsToThePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        Window window = activity.getWindow();
        // The status bar starts fully transparent and the window lays out into the display cutout.
        assertEquals(0, window.getStatusBarColor());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, window.getAttributes().layoutInDisplayCutoutMode);
        assertNotNull(shadowOf(activity.webView).getJavascriptInterface("FenlefenBarres"));

        View content = activity.findViewById(android.R.id.content);
        // Bars of 24 at the top and 48 at the bottom become content padding, keeping the page
        // clear of them.
        content.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 24, 0, 48)).build());
        assertEquals(24, content.getPaddingTop());
        assertEquals(48, content.getPaddingBottom());
    }

    @Test
    public void thePageTintsTheBarsOnlyWithAnRrggbbColour() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        MainActivity.Barres barres = (MainActivity.Barres) shadowOf(activity.webView).getJavascriptInterface("FenlefenBarres");
        Window window = activity.getWindow();

        // A valid "#RRGGBB" colour is made opaque (0xFF1A2B3C) on both bars, and true turns on the
        // light status bar appearance.
        barres.definir("#1A2B3C", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF1A2B3C, window.getStatusBarColor());
        assertEquals(0xFF1A2B3C, window.getNavigationBarColor());
        int appearance = window.getInsetsController().getSystemBarsAppearance();
        assertTrue((appearance & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0);

        // It rejects a null value, a missing "#", five or eight digits and non-hex digits; none of
        // them changes the colour or clears the light appearance, though each passes false.
        for (String refused : new String[]{null, "1A2B3C", "#1A2B3", "#1A2B3C4D", "#GG0000"}) {
            barres.definir(refused, false);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF1A2B3C, window.getStatusBarColor());
        assertTrue((window.getInsetsController().getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0);
    }

    @Test
    public void backGoesToTheBackgroundUnlessThePageHandlesIt() {
        MainActivity handled = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        handled.onBackPressed();
        // Back asks the page through window.__fenlefenRetour; "true" means the page handled it,
        // "false" sends the task to the background, and without a WebView it goes straight there;
        // the activity never finishes.
        assertTrue(shadowOf(handled.webView).getLastEvaluatedJavascript().contains("window.__fenlefenRetour"));
        shadowOf(handled.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertFalse(shadowOf(handled).isTaskMovedToBack());
        assertFalse(handled.isFinishing());

        MainActivity refused = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        refused.onBackPressed();
        shadowOf(refused.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertTrue(shadowOf(refused).isTaskMovedToBack());

        MainActivity withoutPage = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        withoutPage.webView = null;
        withoutPage.onBackPressed();
        assertTrue(shadowOf(withoutPage).isTaskMovedToBack());
        assertFalse(withoutPage.isFinishing());
    }

    @Test
    public void aCallWithTheProofShowsOverTheLockScreenUntilStopped() {
        // A ringing extra with a valid proof puts the activity over the lock screen and turns the
        // screen on; the proof extra is then removed from the intent.
        Intent intent = launcher().putExtra("fenlefen.sonnerie", "0a1b").putExtra("fenlefen.preuve", proof());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        assertTrue(shadowOf(activity).getShowWhenLocked());
        assertTrue(shadowOf(activity).getTurnScreenOn());
        assertEquals(LOCK_SCREEN_FLAGS, activity.getWindow().getAttributes().flags & LOCK_SCREEN_FLAGS);
        assertNull(activity.getIntent().getStringExtra("fenlefen.preuve"));

        // While the ringing service is in the foreground (nonzero id), stopping keeps the lock
        // screen settings; once it is 0, the next stop clears both flags.
        ServiceSonnerie.foregroundId = 7;
        controller.pause().stop();
        assertTrue(shadowOf(activity).getShowWhenLocked());
        ServiceSonnerie.foregroundId = 0;
        controller.restart().resume().pause().stop();
        assertFalse(shadowOf(activity).getShowWhenLocked());
        assertFalse(shadowOf(activity).getTurnScreenOn());
        assertEquals(0, activity.getWindow().getAttributes().flags & LOCK_SCREEN_FLAGS);
    }

    @Test
    public void aCallWithoutTheRightProofLosesItsCallExtras() {
        ShadowLog.clear();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                launcher().putExtra("fenlefen.decrocher", "42").putExtra("fenlefen.preuve", "faux")).setup();
        MainActivity activity = controller.get();
        assertFalse(shadowOf(activity).getShowWhenLocked());
        // A wrong proof logs a warning under the FenleFenAppels tag and the activity stays off the
        // lock screen.
        assertTrue(ShadowLog.getLogsForTag("FenleFenAppels").stream().anyMatch(log -> log.type == Log.WARN));

        Intent wrong = launcher().putExtra("fenlefen.decrocher", "42").putExtra("fenlefen.visio", "salle-1")
                .putExtra("fenlefen.message", "m1").putExtra("fenlefen.preuve", proof().substring(1) + "0");
        activity.handleIntent(wrong);
        assertNull(wrong.getStringExtra("fenlefen.decrocher"));
        assertNull(wrong.getStringExtra("fenlefen.visio"));
        assertEquals("m1", wrong.getStringExtra("fenlefen.message"));
        assertNull(wrong.getStringExtra("fenlefen.preuve"));

        // With no proof at all, the call extra is removed as well.
        Intent missing = launcher().putExtra("fenlefen.appel", "7");
        activity.handleIntent(missing);
        assertNull(missing.getStringExtra("fenlefen.appel"));

        // A visio extra with a valid proof is kept, but on its own it does not put the activity
        // over the lock screen.
        Intent visioOnly = launcher().putExtra("fenlefen.visio", "salle-1").putExtra("fenlefen.preuve", proof());
        activity.handleIntent(visioOnly);
        assertEquals("salle-1", visioOnly.getStringExtra("fenlefen.visio"));
        assertFalse(shadowOf(activity).getShowWhenLocked());

        Intent proven = launcher().putExtra("fenlefen.appel", "7").putExtra("fenlefen.preuve", proof());
        // A proven call arriving through onNewIntent also passes the gate: the proof is removed
        // and the activity shows over the lock screen.
        controller.newIntent(proven);
        assertNull(proven.getStringExtra("fenlefen.preuve"));
        assertTrue(shadowOf(activity).getShowWhenLocked());
    }

    @Test
    public void anIntentFromANotificationLogsTheNamesOfItsExtrasNotTheirValues() {
        ShadowLog.clear();
        // The log of the opening intent must name the fenlefen.fil extra without its value and
        // leave the "autre" extra out.
        Intent intent = launcher().putExtra("fenlefen.fil", "secret-fil-42").putExtra("autre", "x");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        String logged = ShadowLog.getLogsForTag("FenleFenAppels").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("activité ouverte")).findFirst().orElse("");
        assertTrue(logged.contains("fenlefen.fil"));
        assertFalse(logged.contains("secret-fil-42"));
        assertFalse(logged.contains("autre"));
    }
}
