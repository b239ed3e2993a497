/*
 * Hosts the app's webview activity. It lays the window out edge to edge, lets page script set the
 * system bar colour and decide Back handling, and checks call-related intent extras. Each incoming
 * intent, at creation and on reuse, passes through handleIntent. That method strips protected
 * extras unless a matching proof comes with them, and it shows the activity over the lock screen
 * only for a proven call intent. onStop undoes those lock-screen settings unless
 * ServiceSonnerie.foregroundId is nonzero. onWebViewCreated fills the webView field, and the Back
 * handler reads it.
 */
package re.fenlefen.phone;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.system.Os;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fenlefen.phone.appels.push.ServiceSonnerie;

import java.util.ArrayList;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import unnamed.Authenticator;
import unnamed.BackResultCallback;
import unnamed.BarColorTask;
import unnamed.BarStyle;
import unnamed.CallTokenStore;
import unnamed.InsetsCompat;
import unnamed.InsetsHandler;
import unnamed.InsetsRequester;
import unnamed.Lists;
import unnamed.ProofCheck;
import unnamed.ScrimDefaults;
import unnamed.SharedLambdas;
import unnamed.StringSearch;
import unnamed.Switchable;
import unnamed.SystemBarsSetup;
import unnamed.SystemBarsSetupApi29;
import unnamed.SystemBarsSetupApi30;
import unnamed.SystemBarsSetupLegacy;

public final class MainActivity extends TauriActivity {
    public static final int STABLE;
    /**
     * Stays null until onWebViewCreated runs; while null, Back moves the task to the background
     * instead of asking the page.
     */
    public RustWebView webView;

    static {
        STABLE = 0;
    }

    /**
     * definir accepts only "#" followed by exactly six hex digits and ignores anything else,
     * including null.
     */
    public final class Barres {
        @JavascriptInterface
        public final void definir(String argb, boolean claires) {
            Integer couleur;
            if (argb != null && Pattern.compile("^#[0-9a-fA-F]{6}$").matcher(argb).matches()) {
                CharsKt.checkRadix(16);
                // The six digits carry RGB only, so the alpha byte is forced to FF: "#336699"
                // parses to 0x336699, and the OR gives 0xFF336699, which is negative as an int but
                // is the opaque ARGB colour.
                couleur = (int) (Long.parseLong(argb.substring(1), 16) | 0xFF000000L);
            } else {
                couleur = null;
            }
            if (couleur == null) {
                return;
            }
            MainActivity activity = MainActivity.this;
            // JavascriptInterface methods are called on a WebView background thread, so the window
            // change is posted to the UI thread.
            activity.runOnUiThread(new BarColorTask(activity, couleur, claires));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String hardware = Build.HARDWARE;
        // On the emulator hardware names, OPENSSL_armcap is set to 0 so OpenSSL skips ARM CPU
        // feature probing; a failure to set it is ignored.
        if (Intrinsics.areEqual(hardware, "ranchu") || Intrinsics.areEqual(hardware, "goldfish")) {
            try {
                Os.setenv("OPENSSL_armcap", "0", true);
            } catch (Exception unused) {
            }
        }
        // Edge-to-edge: transparent status bar, scrimmed navigation bar
        SharedLambdas detectDarkMode = SharedLambdas.DETECT_DARK_MODE;
        BarStyle statusBarStyle = new BarStyle(0, 0, detectDarkMode);
        BarStyle navigationBarStyle = new BarStyle(ScrimDefaults.LIGHT, ScrimDefaults.DARK, detectDarkMode);
        View decorView = getWindow().getDecorView();
        boolean statusBarDark = (Boolean) detectDarkMode.invoke(decorView.getResources());
        boolean navigationBarDark = (Boolean) detectDarkMode.invoke(decorView.getResources());
        SystemBarsSetup setup;
        if (Build.VERSION.SDK_INT >= 30) {
            setup = new SystemBarsSetupApi30();
        } else if (Build.VERSION.SDK_INT >= 29) {
            setup = new SystemBarsSetupApi29();
        } else {
            setup = new SystemBarsSetupLegacy();
        }
        setup.setUp(statusBarStyle, navigationBarStyle, getWindow(), decorView, statusBarDark, navigationBarDark);
        setup.adjustCutoutMode(getWindow());
        // Runs before super.onCreate, so the extras are already pruned and any lock-screen flags
        // are set before the superclass starts and before getIntent() is read below.
        handleIntent(getIntent());
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                Set<String> keys = extras.keySet();
                if (keys != null) {
                    ArrayList<String> list = new ArrayList<>();
                    for (String key : keys) {
                        // Only the app's own extras are collected; the list is nulled when empty
                        // so nothing is logged for intents without them.
                        if (StringSearch.startsWith(key, "fenlefen.", false)) {
                            list.add(key);
                        }
                    }
                    if (list.isEmpty()) {
                        list = null;
                    }
                    if (list != null) {
                        Log.i("FenleFenAppels", "activité ouverte par notification : " + list);
                    }
                }
            }
        }
        // With a webview present, the page decides what Back does and BackResultCallback receives
        // its boolean reply.
        getBackDispatcher().addCallback(this, new Switchable(true) {
            @Override
            public final void notifyChanged() {
                MainActivity activity = MainActivity.this;
                RustWebView rustWebView = activity.webView;
                if (rustWebView == null) {
                    activity.moveTaskToBack(true);
                    return;
                }
                // The page decides how Back is handled; a missing window.__fenlefenRetour hook or a
                // thrown error yields false.
                rustWebView.evaluateJavascript("(function(){try{return !!(window.__fenlefenRetour && window.__fenlefenRetour());}catch(e){return false;}})()", new BackResultCallback(activity));
            }
        });
        // A fresh insets pass is requested right after the listener is attached, so the listener
        // is applied without waiting for the next change.
        View viewFindViewById = findViewById(android.R.id.content);
        InsetsCompat.setOnApplyListener(viewFindViewById, new InsetsHandler(9));
        InsetsRequester.requestApplyInsets(viewFindViewById);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Pruning happens before setIntent, so later getIntent() calls return the intent without
        // rejected extras or the proof.
        handleIntent(intent);
        setIntent(intent);
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            Set<String> keys = extras.keySet();
            if (keys != null) {
                ArrayList<String> list = new ArrayList<>();
                for (String key : keys) {
                    if (StringSearch.startsWith(key, "fenlefen.", false)) {
                        list.add(key);
                    }
                }
                if (list.isEmpty()) {
                    list = null;
                }
                if (list != null) {
                    Log.i("FenleFenAppels", "activité rouverte par notification : " + list);
                }
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // While ServiceSonnerie.foregroundId is nonzero the lock-screen settings stay; otherwise
        // both the activity calls and the window flags set by handleIntent are reverted.
        if (ServiceSonnerie.foregroundId != 0) {
            return;
        }
        setShowWhenLocked(false);
        setTurnScreenOn(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    public final void onWebViewCreated(RustWebView webView) {
        this.webView = webView;
        WebView.setWebContentsDebuggingEnabled(false);
        // Page script reaches Barres as window.FenlefenBarres.
        webView.addJavascriptInterface(new Barres(), "FenlefenBarres");
    }

    /**
     * A null intent or one without extras is treated as having no keys, so it can never show the
     * activity over the lock screen.
     */
    public final void handleIntent(Intent intent) {
        BaseBundle extras;
        Set keys;
        if (intent != null && (extras = intent.getExtras()) != null) {
            keys = extras.keySet();
        } else {
            keys = null;
        }
        if (keys == null) {
            keys = EmptySet.INSTANCE;
        }
        boolean callKey = false;
        // callKey becomes true when at least one key from RegleRetour.allowedKeys is present.
        if (!keys.isEmpty()) {
            for (Object key : keys) {
                if (RegleRetour.allowedKeys.contains(key)) {
                    callKey = true;
                    break;
                }
            }
        }
        boolean proven = false;
        Authenticator auth = Authenticator.INSTANCE;
        if (intent != null) {
            Set extraKeys = null;
            BaseBundle extras2 = intent.getExtras();
            if (extras2 != null) {
                extraKeys = extras2.keySet();
            }
            if (extraKeys == null) {
                extraKeys = EmptySet.INSTANCE;
            }
            String preuve = intent.getStringExtra("fenlefen.preuve");
            String expected = auth.getProof(this);
            ArrayList protectedKeys = new ArrayList<>();
            for (Object key : extraKeys) {
                if (CallTokenStore.ALL_CALL_ACTIONS.contains(key)) {
                    protectedKeys.add(key);
                }
            }
            // Only extras listed in CallTokenStore.ALL_CALL_ACTIONS need a proof; with none
            // present nothing is rejected and proven stays false.
            Set protectedSet = Lists.toSet(protectedKeys);
            ProofCheck check = null;
            if (protectedSet.isEmpty()) {
                check = new ProofCheck(false, EmptySet.INSTANCE);
            } else {
                // A missing proof, an empty expected proof or a length mismatch skips the
                // comparison and leaves check null, so every protected key is rejected.
                if (preuve != null && expected.length() != 0 && preuve.length() == expected.length()) {
                    // constant-time comparison of the proof
                    int length = preuve.length();
                    // Differences are ORed over the full length with no early exit; for "ab12"
                    // against "ab13", diff ends at '2' ^ '3' = 1, so the proof fails.
                    int diff = 0;
                    for (int k = 0; k < length; k++) {
                        diff |= preuve.charAt(k) ^ expected.charAt(k);
                    }
                    if (diff == 0) {
                        // A matching proof counts as proven only when an extra from
                        // CallTokenStore.CALL_ACTIONS is present; either way no key is rejected.
                        boolean lockScreen = false;
                        for (Object key : extraKeys) {
                            if (CallTokenStore.CALL_ACTIONS.contains(key)) {
                                lockScreen = true;
                                break;
                            }
                        }
                        check = new ProofCheck(lockScreen, EmptySet.INSTANCE);
                    }
                }
                if (check == null) {
                    check = new ProofCheck(false, protectedSet);
                }
            }
            for (String key : (Set<String>) check.rejectedKeys) {
                intent.removeExtra(key);
            }
            // The proof extra is removed whatever the outcome, so it does not stay in the intent.
            intent.removeExtra("fenlefen.preuve");
            proven = check.proven;
        }
        // callKey was computed from the keys before pruning, so showing over the lock screen needs
        // both a key from RegleRetour.allowedKeys and a proven check.
        if (callKey && proven) {
            Log.i("FenleFenAppels", "écran d'appel affiché par-dessus le verrouillage");
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            return;
        }
        // A call key without a proof only logs a warning; the window is left unchanged.
        if (callKey) {
            Log.w("FenleFenAppels", "ouverture d'appel sans preuve : ignorée (ni verrou, ni écran allumé)");
        }
    }
}
