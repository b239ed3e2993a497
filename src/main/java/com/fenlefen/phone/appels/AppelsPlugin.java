/*
 * Bridges the web front end to the Android call features through Tauri commands: permission checks
 * and requests, the ongoing-call and ringing state, audio routing, push and account registration,
 * a secret protected by the Android Keystore, update progress, video-call screens, and intents
 * opened from notifications. Each command parses its Invoke, then resolves or rejects it, or hands
 * it to a runnable. Events travel back through sendEvent, which queues up to 16 of them until
 * ecouter supplies a channel. load wires the static listener fields of the services and notifiers
 * to this instance, and onResume and onPause keep the foreground flags in step. cleCoffre and
 * createVaultSecret share one preference entry holding an IV followed by the ciphertext, encrypted
 * under the key from getOrCreateVaultKey.
 */
package com.fenlefen.phone.appels;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.service.notification.StatusBarNotification;
import android.telecom.CallAudioState;
import android.telecom.CallEndpoint;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import app.tauri.PermissionState;
import app.tauri.annotation.Command;
import app.tauri.annotation.InvokeArg;
import app.tauri.annotation.Permission;
import app.tauri.annotation.PermissionCallback;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Channel;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import com.google.firebase.messaging.FirebaseMessaging;
import com.fenlefen.phone.appels.encours.ServiceAppelEnCours;
import com.fenlefen.phone.appels.push.ActionsAppel;
import com.fenlefen.phone.appels.push.ServicePush;
import com.fenlefen.phone.appels.push.ServiceSonnerie;
import com.fenlefen.phone.appels.visio.ActiviteVisio;
import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.text.Regex;

import org.json.JSONException;

import unnamed.AccountSession;
import unnamed.AccountStore;
import unnamed.ApkUpdater;
import unnamed.ArrayUtils;
import unnamed.AudioEndpointCallback;
import unnamed.AudioRoute;
import unnamed.CallActionListener;
import unnamed.CallEventListener;
import unnamed.CallFlags;
import unnamed.CallJsonCodec;
import unnamed.CallListener;
import unnamed.CallNotifier;
import unnamed.CallRingController;
import unnamed.CallSession;
import unnamed.CallTextUtils;
import unnamed.CallUtils;
import unnamed.ConnectionPool;
import unnamed.ControlsRunnable;
import unnamed.DispatchRunnable;
import unnamed.ExecutorThreadFactory;
import unnamed.Failures;
import unnamed.FenleFenConnection;
import unnamed.InlineExecutor;
import unnamed.InvokeRunnable;
import unnamed.LazyPrefs;
import unnamed.LifecycleHolder;
import unnamed.LifecycleProvider;
import unnamed.LifecycleState;
import unnamed.Lists;
import unnamed.MissedCallNotifier;
import unnamed.MissedCalls;
import unnamed.NetworkLog;
import unnamed.NetworkManager;
import unnamed.NetworkWatcher;
import unnamed.NotificationGate;
import unnamed.PendingTask;
import unnamed.PermissionOutcome;
import unnamed.PluginCallback;
import unnamed.PresenceReceiver;
import unnamed.PushNotifier;
import unnamed.Runners;
import unnamed.ServiceStarter;
import unnamed.SessionState;
import unnamed.StationCredentials;
import unnamed.StringBlank;
import unnamed.StringSearch;
import unnamed.SuccessAdapter;
import unnamed.TelecomCallManager;
import unnamed.TimeoutTask;
import unnamed.TokenCheckRunnable;
import unnamed.TokenRegistration;
import unnamed.UpdateState;
import unnamed.UrlParser;

/**
 * The aliases declared here are the names passed to requestPermissionForAlias,
 * requestPermissionForAliases and getPermissionState. "visio" groups the camera with the
 * microphone, so one request covers both, and its state reads GRANTED only when both are granted.
 */
@TauriPlugin(
        permissions = {
                @Permission(alias = "micro", strings = {Manifest.permission.RECORD_AUDIO}),
                @Permission(alias = "visio", strings = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}),
                @Permission(alias = "notifications", strings = {Manifest.permission.POST_NOTIFICATIONS}),
                @Permission(alias = "etatAppels", strings = {Manifest.permission.READ_PHONE_STATE})
        }
)
public final class AppelsPlugin extends Plugin {

    // The encrypt and decrypt paths both use this transformation. It must match the GCM block mode
    // and NoPadding that getOrCreateVaultKey sets on the key, or Cipher.init rejects the key.
    private static final String CIPHER_AES_GCM_NOPADDING = "AES/GCM/NoPadding";
    // This alias names the AES key inside AndroidKeyStore. With a different alias a new key is
    // generated, the stored entry no longer decrypts, and cleCoffre then replaces the secret with
    // a fresh one after the tag check fails.
    private static final String KEY_ALIAS = "fenlefen.coffre";
    // This preference key holds the Base64 (NO_WRAP) of the 12-byte IV followed by the GCM
    // ciphertext and its tag.
    private static final String VAULT_KEY_NAME = "cle-coffre";

    // ecouter sets this channel, and sendEvent reads it under the pendingEvents lock. While it is
    // null, events wait in pendingEvents.
    public Channel channel;
    // load, onResume and onPause write this flag, and each write is mirrored into
    // ServiceSonnerie.appInFront. sonnerieAppel schedules the native ringtone only while it is
    // false. It is volatile so a read on another thread sees the latest lifecycle write.
    public volatile boolean foreground;
    // micro stamps this elapsedRealtime value just before it shows the system dialog. microRepondu
    // subtracts it to measure how fast the answer came back.
    public long microRequestTime;
    // appelEnCours sets this to true and appelTermine sets it back to false.
    public volatile boolean inCall;
    public final Activity activity;
    // This wraps the SharedPreferences that hold the vault entry. Each use casts getValue() to
    // SharedPreferences.
    public final LazyPrefs preferencesLazy;
    // This is the backlog for events sent before a channel exists. It is guarded by its own
    // monitor, capped at 16 entries by sendEvent, and drained by ecouter.
    public final ArrayList<JSObject> pendingEvents;
    // load marks the network unavailable through this manager when no network is active at start,
    // and quitterReseauDeSecours calls leave on it.
    public final NetworkManager networkManager;
    // This is a single-thread executor, so the reseauDeSecours and reseauParDefautPasse tasks run
    // one at a time, in submission order, away from the thread that delivered the command.
    public final ExecutorService executor;
    // This handler is bound to the main looper, and scheduleCallEndCheck posts its delayed checks
    // through it.
    public final Handler mainHandler;

    // The constructor only builds objects. Static listener wiring, network watching and the first
    // intent read are all left to load.
    public AppelsPlugin(final Activity activity) {
        super(activity);
        this.activity = activity;
        this.preferencesLazy = new LazyPrefs(new PluginCallback(this, 0));
        this.pendingEvents = new ArrayList<>();
        this.networkManager = new NetworkManager(new ConnectionPool(5, this), new CallActionListener(this, 1),
                new NetworkLog(0));
        this.executor = Executors.newSingleThreadExecutor(new ExecutorThreadFactory());
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    // This is the permission callback named by demanderAutorisation. It parses the genre again
    // from the same Invoke and checks every raw permission of that genre, so the result is
    // "accordee" only when all of them are granted now. For "micro" only RECORD_AUDIO is checked,
    // so a refusal of the READ_PHONE_STATE alias requested alongside it does not change the
    // answer.
    @PermissionCallback
    private final void autorisationRepondue(final Invoke invoke) {
        final var etat = hasPermissionsForGenre(invoke.parseArgs(ArgsGenre.class).getGenre()) ? "accordee" : "refusee";
        invoke.resolve(new JSObject().put("etat", etat));
    }

    // This is the permission callback named by cameraMicro. It reads the combined "visio" alias
    // state, so granting the camera alone still yields "refusee".
    @PermissionCallback
    private final void cameraMicroRepondu(final Invoke invoke) {
        final var etat = getPermissionState("visio") == PermissionState.GRANTED ? "accordee" : "refusee";
        invoke.resolve(new JSObject().put("etat", etat));
    }

    // The method returns the existing AES key stored under KEY_ALIAS, or generates a 256-bit
    // GCM/NoPadding key usable for both encryption and decryption. Keystore keys are created with
    // randomized encryption required by default, so callers that encrypt must let the cipher
    // choose the IV, as createVaultSecret does.
    public static SecretKey getOrCreateVaultKey() throws IOException, InvalidAlgorithmParameterException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException {
        final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore instance must be loaded, with a null parameter, before getKey can be
        // called on it.
        keyStore.load(null);
        final Key existing = keyStore.getKey(KEY_ALIAS, null);
        if (existing instanceof SecretKey) {
            return (SecretKey) existing;
        }
        final KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding").setKeySize(256).build());
        return generator.generateKey();
    }

    // The mask clears fields before sendEvent runs, and bit 1 has no effect. Passing 6 sends the
    // type alone (load, onResume, onPause). Passing 4 keeps the id and drops the value
    // (handleIntent). Passing 2 drops the id and keeps the value: for example, sendLockState sends
    // type "verrou" with valeur "oui" or "non".
    public static void sendEventWithDefaults(final AppelsPlugin plugin, final String type, final String id,
                                             final String valeur, final int mask) {
        // Bit 2 : sans identifiant ; bit 4 : sans valeur.
        plugin.sendEvent(type, (mask & 2) != 0 ? null : id, (mask & 4) != 0 ? null : valeur);
    }

    // This is the permission callback named by micro. It combines the alias state, the rationale
    // flag and the time elapsed since microRequestTime into one of three PermissionOutcome values,
    // and resolves with that value's string.
    @PermissionCallback
    private final void microRepondu(final Invoke invoke) {
        final var activity = this.activity;
        boolean granted = getPermissionStates().get("micro") == PermissionState.GRANTED;
        boolean denied = AccountStore.shouldShowRationale(activity, Manifest.permission.RECORD_AUDIO);
        // Worked cases. Granted gives ACCORDEE. Refused with rationale available gives REFUSEE at
        // any speed. Refused after 2000 ms without rationale gives REFUSEE. Refused after 120 ms
        // without rationale gives DEFINITIF, meaning the system answered without showing a dialog.
        long elapsed = SystemClock.elapsedRealtime() - microRequestTime;
        // Une réponse quasi immédiate sans explication possible vaut refus définitif.
        PermissionOutcome resultat = granted ? PermissionOutcome.ACCORDEE : (denied || elapsed >= 400L) ? PermissionOutcome.REFUSEE : PermissionOutcome.DEFINITIF;
        invoke.resolve(new JSObject().put("etat", resultat.value));
    }

    // The method builds a snapshot of ApkUpdater.state for the front end: the lower-cased phase
    // name as "etape", the bytes received and the total, plus a display text chosen by phase. Both
    // etatMaj and installerMaj return this object.
    public static JSObject buildUpdateState() {
        final UpdateState state = ApkUpdater.state;
        final var etape = state.phase.name().toLowerCase(Locale.ROOT);
        final var objet = new JSObject()
                .put("etape", etape)
                .put("recus", state.received)
                .put("total", state.total);
        final long total = state.total;

        final String texte;
        // The text is chosen by ordinal, so reordering the phase constants would silently pair the
        // phases with the wrong messages.
        switch (state.phase.ordinal()) {
            case 0:
                texte = "";
                break;
            case 1:
                // The percentage is received × 100 / total, clamped to 0..100. For example, 512 of
                // 2048 gives 25 %, and 3000 of 2048 gives 146, which clamps to 100 %. A total of 0
                // or less shows the text without a percentage, which also avoids dividing by zero.
                texte = (total > 0L)
                        ? ("Téléchargement… " + CallUtils.clampLongRange(state.received * 100L / total, 0L, 100L) + " %")
                        : "Téléchargement…";
                break;
            case 2:
                texte = "Vérification de la signature…";
                break;
            case 3:
                texte = "Autorisez Ondeo à installer des applications, puis touchez « Installer ».";
                break;
            case 4:
                texte = "Installation proposée : confirmez dans la fenêtre du système.";
                break;
            case 5:
                // The failure phase shows the updater's own error text when there is one, and the
                // generic message otherwise.
                texte = state.error != null ? state.error : "La mise à jour a échoué.";
                break;
            default:
                Failures.unreachable();
                return null;
        }

        return objet.put("texte", texte);
    }

    // The method reads a string extra and removes it from the intent. Because load and onResume
    // both call handleIntent on the activity's current intent, removal keeps a notification action
    // from firing its event again on the next resume. When the extra is absent, the intent is left
    // unchanged and null is returned.
    public static final String consumeStringExtra(final Intent intent, final String key) {
        final String value = intent.getStringExtra(key);
        if (value != null) {
            intent.removeExtra(key);
            // Logs the key with its "fenlefen." prefix removed.
            Log.i("OndeoAppels", "ouverture par notification : " + StringBlank.removePrefix(key, "fenlefen."));
            return value;
        }
        return null;
    }

    // The method maps a genre to the raw permission strings that must be granted. An unknown
    // genre, and "notifications" below API 33, map to an empty list, which hasPermissionsForGenre
    // treats as all granted. The genre must not be null, since a switch on a null String throws.
    public static List permissionsForGenre(final String genre) {
        switch (genre) {
            case "micro":
                return Lists.listOf(Manifest.permission.RECORD_AUDIO);
            case "camera":
                return ArrayUtils.asList(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
            case "notifications":
                String notifications = null;
                // POST_NOTIFICATIONS became a runtime permission in API 33. Below that, there is
                // nothing to request.
                if (Build.VERSION.SDK_INT >= 33) {
                    notifications = Manifest.permission.POST_NOTIFICATIONS;
                }
                if (notifications != null) {
                    return Lists.listOf(notifications);
                }
                return EmptyList.INSTANCE;
            default:
                return EmptyList.INSTANCE;
        }
    }

    @Command
    public final void appelCompteFini(Invoke invoke) {
        ArgsAppelCompte compte = invoke.parseArgs(ArgsAppelCompte.class);
        if (CallJsonCodec.ID.matches(compte.getAppel())) {
            MissedCallNotifier.dismissNotification(this.activity, compte.getAppel());
        }
        if (!compte.getRepondu()) {
            scheduleCallEndCheck();
        }
        invoke.resolve();
    }

    @Command
    public final void appelCompteManque(Invoke invoke) {
        ArgsAppelCompteManque manque = invoke.parseArgs(ArgsAppelCompteManque.class);
        if (CallJsonCodec.ID.matches(manque.getAppel())) {
            MissedCallNotifier.showMissedCallNotification(this.activity, manque.getAppel(), manque.getVideo(), manque.getNom());
        }
        scheduleCallEndCheck();
        invoke.resolve();
    }

    @Command
    public final void appelEnCours(final Invoke invoke) {
        final var input = invoke.parseArgs(ArgsTitreAppel.class);
        inCall = true;
        try {
            final Intent intent = new Intent(this.activity, ServiceAppelEnCours.class)
                    .putExtra("fenlefen.appel.id", input.getId())
                    .putExtra("fenlefen.appel.titre", input.getTitre());
            ServiceAppelEnCours.notifying = true;
            ServiceStarter.start(this.activity, intent);
            invoke.resolve();
        } catch (Exception exception) {
            invoke.reject("Notification « Appel en cours » impossible : " + exception.getClass().getSimpleName(), null);
        }
    }

    @Command
    public final void appelTermine(final Invoke invoke) {
        inCall = false;
        scheduleCallEndCheck();
        // Rétablit un état audio neutre.
        final AudioManager audio = this.activity.getSystemService(AudioManager.class);
        if (audio != null) {
            // From API 31 the route is held as a communication device. Older versions use the
            // speakerphone flag. Either way the mode then returns to MODE_NORMAL.
            if (Build.VERSION.SDK_INT >= 31) {
                audio.clearCommunicationDevice();
            } else {
                audio.setSpeakerphoneOn(false);
                audio.isSpeakerphoneOn();
            }
            audio.setMode(AudioManager.MODE_NORMAL);
        }
        boolean stopped = false;
        // When the service is marked as notifying, it receives the stop action through
        // startService. stopService is used instead when that path was not taken or when
        // startService threw.
        if (ServiceAppelEnCours.notifying) {
            try {
                this.activity.startService(new Intent(this.activity, ServiceAppelEnCours.class).setAction("fenlefen.appel.arreter"));
                stopped = true;
            } catch (Exception exception) {
                Log.w("OndeoEnCours", "arrêt par la file refusé : " + exception.getClass().getSimpleName());
            }
        }
        if (!stopped) {
            this.activity.stopService(new Intent(this.activity, ServiceAppelEnCours.class));
        }
        PushNotifier.clearRinging(this.activity);
        invoke.resolve();
    }

    @Command
    public final void autorisations(final Invoke invoke) {
        final var activity = this.activity;
        final var notificationManager = activity.getSystemService(NotificationManager.class);
        final var powerManager = activity.getSystemService(PowerManager.class);
        final int sdk = Build.VERSION.SDK_INT;
        final String notifications = sdk >= 33 ? Manifest.permission.POST_NOTIFICATIONS : null;

        final boolean notificationsEnabled = NotificationGate.isEnabled(new CallNotifier(activity).manager);
        final boolean microGranted = AccountStore.checkPermission(activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        final boolean cameraGranted = AccountStore.checkPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        final boolean cameraRefusee = AccountStore.shouldShowRationale(activity, Manifest.permission.CAMERA);
        final boolean cameraDemandee = activity.getSharedPreferences("autorisations", Context.MODE_PRIVATE)
                .getBoolean(Manifest.permission.CAMERA, false);
        final boolean notificationBlocked = notifications != null && AccountStore.isPermissionBlocked(activity, notifications);
        // Notifications count as allowed when the gate reports them enabled, or, from API 33, when
        // the permission is not blocked. Below 33 only the gate decides.
        final boolean notificationGranted = notificationsEnabled || (notifications != null && !notificationBlocked);
        // The ternary binds looser than &&, so the condition is (sdk >= 34 && manager != null). In
        // every other case the answer is true.
        final boolean pleinEcranOk = sdk >= 34 && notificationManager != null ? notificationManager.canUseFullScreenIntent() : true;
        final boolean microBlocked = AccountStore.isPermissionBlocked(activity, Manifest.permission.RECORD_AUDIO);
        // The microphone counts as fine unless it is both not granted and blocked.
        final boolean microOk = microGranted || !microBlocked;
        final boolean batteryGranted = powerManager == null || powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
        // Worked case: the camera was asked once and then refused with "don't ask again". The
        // rationale is false and the stored flag is true, so the state is "refuseeDefinitivement".
        // Without the flag, which cameraMicro or demanderAutorisation writes, the same system
        // state reads "inconnue".
        final var cameraState = cameraGranted ? "accordee"
                : cameraRefusee ? "refusee"
                : cameraDemandee ? "refuseeDefinitivement"
                : "inconnue";
        invoke.resolve(new JSObject()
                .put("notifications", notificationGranted)
                .put("pleinEcran", pleinEcranOk)
                .put("micro", microOk)
                .put("batterie", batteryGranted)
                .put("camera", cameraState));
    }

    @Override
    public void load(final WebView webView) {
        LifecycleHolder lifecycle = null;
        if (activity instanceof LifecycleProvider) {
            lifecycle = ((LifecycleProvider) activity).lifecycle();
        }
        // The app counts as in front only when the activity exposes a lifecycle and that lifecycle
        // is at or past STARTED.
        this.foreground = lifecycle != null && lifecycle.state.compareTo(LifecycleState.STARTED) >= 0;
        ServiceSonnerie.appInFront = this.foreground;
        // Intent events raised here go through sendEvent. With no channel yet, they are queued
        // until ecouter drains them.
        handleIntent(this.activity.getIntent());

        ServicePush.messageListener = new PluginCallback(this, 1);
        ServicePush.callListener = new CallEventListener(this, 3);
        MissedCallNotifier.callListener = new CallEventListener(this, 4);
        MissedCallNotifier.missedListener = new PluginCallback(this, 2);

        // This only signals that stored missed account calls exist. The list itself stays stored
        // until prendreManquesCompte reads and clears it.
        if (!CallJsonCodec.parseAppelsList(this.activity.getSharedPreferences("fenlefen_manques_compte", Context.MODE_PRIVATE)
                .getString("liste", null)).isEmpty()) {
            sendEventWithDefaults(this, "appel_compte_manques", null, null, 6);
        }

        ServiceAppelEnCours.callController = new CallEventListener(this, 5);

        ServiceSonnerie.listener = new CallEventListener(this, 1);

        ActionsAppel.actionListener = new CallActionListener(this, 0);

        TelecomCallManager.eventSink = new CallEventListener(this, 2);
        TelecomCallManager.registerAccount(this.activity);

        final var connectivityManager = getConnectivityManager();
        if (connectivityManager != null) {
            // registerDefaultNetworkCallback reports a network only when one exists. Marking the
            // network unavailable first makes a start without any network known at once, instead
            // of waiting for a callback that would never come.
            if (connectivityManager.getActiveNetwork() == null) {
                this.networkManager.setAvailable(false, null);
            }
            try {
                connectivityManager.registerDefaultNetworkCallback(new NetworkWatcher(0, this));
            } catch (Exception exception) {
                Log.w("OndeoReseau", "surveillance du réseau indisponible : " + exception.getClass().getSimpleName());
            }
        }

        // Suit le déverrouillage de l'écran.
        try {
            // The receiver is registered on the application context with RECEIVER_NOT_EXPORTED.
            // Other apps cannot send to it, while system broadcasts such as USER_PRESENT still
            // arrive. A failure is swallowed, so load finishes anyway.
            AccountStore.registerReceiver(this.activity.getApplicationContext(), new PresenceReceiver(1, this),
                    new IntentFilter(Intent.ACTION_USER_PRESENT), null, Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception ignored) {
        }
    }

    @Command
    public final void cameraMicro(final Invoke invoke) {
        final var input = invoke.parseArgs(ArgsMicro.class);
        final List list = ArrayUtils.asList(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        var granted = true;
        for (final String permission : (List<String>) list) {
            if (AccountStore.checkPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (!granted && input.getDemander()) {
            // Recorded as asked, as every request is, for autorisations and ouvrirAutorisation.
            for (final String permission : (List<String>) list) {
                this.activity.getSharedPreferences("autorisations", Context.MODE_PRIVATE)
                        .edit().putBoolean(permission, true).apply();
            }
            requestPermissionForAlias("visio", invoke, "cameraMicroRepondu");
            return;
        }
        invoke.resolve(new JSObject().put("etat", granted ? "accordee" : "refusee"));
    }

    @Command
    public final void cleCoffre(final Invoke invoke) {
        try {
            final String stored = ((SharedPreferences) this.preferencesLazy.getValue()).getString(VAULT_KEY_NAME, null);
            byte[] secret;
            if (stored == null) {
                secret = createVaultSecret();
            } else {
                try {
                    // Forme stockée : IV de 12 octets suivi du secret chiffré.
                    final byte[] packed = Base64.decode(stored, Base64.NO_WRAP);
                    final Cipher cipher = Cipher.getInstance(CIPHER_AES_GCM_NOPADDING);
                    // A 128-bit tag and an IV taken from the first 12 bytes of the packed value.
                    // These must match what createVaultSecret writes.
                    cipher.init(Cipher.DECRYPT_MODE, getOrCreateVaultKey(), new GCMParameterSpec(128, packed, 0, 12));
                    secret = cipher.doFinal(packed, 12, packed.length - 12);
                } catch (AEADBadTagException | KeyPermanentlyInvalidatedException e) {
                    secret = createVaultSecret();
                }
            }
            final JSObject result = new JSObject();
            result.put("cle", Base64.encodeToString(secret, Base64.NO_WRAP));
            invoke.resolve(result);
        } catch (Exception exception) {
            invoke.reject("Le coffre de l'appareil est momentanément indisponible.", null);
        }
    }

    @Command
    public final void configurerPush(final Invoke invoke) {
        final Activity activity = this.activity;
        try {
            final var input = invoke.parseArgs(ArgsPush.class);
            final var origin = CallTextUtils.extractOrigin(input.getService());
            // An origin that cannot be extracted, or a blank login or password, rejects before
            // anything is saved.
            if (origin == null || StringBlank.isBlank(input.getIdentifiant()) || StringBlank.isBlank(input.getMotDePasse())) {
                invoke.reject("Adresse du standard ou identifiants du poste invalides.", null);
                return;
            }
            AccountStore.savePushConfig(activity, new StationCredentials(origin, input.getIdentifiant(), input.getMotDePasse()));
            final PushNotifier notifier = PushNotifier.INSTANCE;
            final boolean available = notifier.ensureFirebase(activity);
            if (available && notifier.ensureFirebase(activity)) {
                final StationCredentials config = AccountStore.loadPushConfig(activity);
                if (config != null) {
                    // The token arrives asynchronously. Its success and failure listeners both run
                    // on Runners.DEFAULT.
                    final PendingTask task = FirebaseMessaging.getInstance().getToken();
                    final SuccessAdapter onToken = new SuccessAdapter(3, new TokenRegistration(2, activity, config));
                    final InlineExecutor taskExecutor = Runners.DEFAULT;
                    task.addSuccessListener(taskExecutor, onToken);
                    task.addFailureListener(taskExecutor, new Failures(25));
                }
            }
            invoke.resolve(new JSObject().put("actif", available));
        } catch (Exception exception) {
            invoke.reject("Notifications d'appel momentanément indisponibles.", null);
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        handleIntent(intent);
    }

    @Command
    public final void demanderAutorisation(final Invoke invoke) {
        final var genre = invoke.parseArgs(ArgsGenre.class);
        final String chaine = genre.getGenre();
        final int sdk = Build.VERSION.SDK_INT;
        final List aliases;
        switch (chaine) {
            case "notifications":
                aliases = sdk >= 33 ? Lists.listOf("notifications") : EmptyList.INSTANCE;
                break;
            case "micro":
                aliases = sdk >= 31
                        ? ArrayUtils.asList(new String[]{"micro", "etatAppels"})
                        : Lists.listOf("micro");
                break;
            case "camera":
                aliases = Lists.listOf("visio");
                break;
            default:
                aliases = null;
                break;
        }
        if (aliases == null) {
            invoke.reject("Autorisation inconnue.", "genre");
            return;
        }
        if (aliases.isEmpty() || hasPermissionsForGenre(genre.getGenre())) {
            invoke.resolve(new JSObject().put("etat", "accordee"));
            return;
        }

        // Each raw permission is recorded as asked before the request, so autorisations and
        // ouvrirAutorisation can later tell "never asked" apart from "refused without a dialog".
        for (String permission : (List<String>) permissionsForGenre(genre.getGenre())) {
            this.activity.getSharedPreferences("autorisations", Context.MODE_PRIVATE)
                    .edit().putBoolean(permission, true).apply();
        }

        requestPermissionForAliases((String[]) aliases.toArray(new String[0]), invoke, "autorisationRepondue");
    }

    @Command
    public final void deverrouiller(final Invoke invoke) {
        final var activity = this.activity;
        final var keyguard = activity.getSystemService(KeyguardManager.class);
        if (keyguard != null && keyguard.isKeyguardLocked()) {
            activity.runOnUiThread(new DispatchRunnable(4, keyguard, this));
            invoke.resolve();
            return;
        }
        // Déjà déverrouillé : on réannonce l'état.
        sendLockState();
        invoke.resolve();
    }

    @Override
    public void onResume() {
        foreground = true;
        ServiceSonnerie.appInFront = true;

        sendLockState();
        final Window window = this.activity.getWindow();
        if (window != null) {
            final View controlsView = window.getDecorView();
            if (controlsView != null) {
                controlsView.postDelayed(new ControlsRunnable(this, 0), 600L);
                controlsView.postDelayed(new ControlsRunnable(this, 1), 1500L);
            }
        }

        handleIntent(this.activity.getIntent());
        sendEventWithDefaults(this, "premier_plan", null, null, 6);
    }

    @Command
    public final void ecouter(final Invoke invoke) {
        final var input = invoke.parseArgs(ArgsEcouter.class);
        channel = input.getCanal();
        ArrayList<JSObject> backlog;
        synchronized (this.pendingEvents) {
            backlog = new ArrayList<>(this.pendingEvents);
            this.pendingEvents.clear();
        }
        for (var b : backlog) {
            input.getCanal().send(b);
        }
        invoke.resolve();
    }

    @Command
    public final void effacerManques(final Invoke invoke) {
        try {
            final NotificationManager manager = this.activity.getSystemService(NotificationManager.class);
            for (final StatusBarNotification notification : manager.getActiveNotifications()) {
                if (CallRingController.areEqual(notification.getNotification().getChannelId(), "fenlefen.appels.manques")
                        || CallRingController.areEqual(notification.getNotification().getGroup(), "fenlefen.groupe.manques")) {
                    manager.cancel(notification.getTag(), notification.getId());
                }
            }
        } catch (Exception ignored) {
        }
        invoke.resolve();
    }

    @Command
    public final void effacerMessages(final Invoke invoke) {
        // This is the same notification id that notifierMessage passes to launchIntent for message
        // notifications.
        new CallNotifier(this.activity).cancel(1276772353);
        invoke.resolve();
    }

    @Command
    public final void etatMaj(final Invoke invoke) {
        invoke.resolve(buildUpdateState());
    }

    @Override
    public void onPause() {
        foreground = false;
        ServiceSonnerie.appInFront = false;
        sendEventWithDefaults(this, "arriere_plan", null, null, 6);
    }

    @Command
    public final void fermerVisio(final Invoke invoke) {
        final WeakReference<ActiviteVisioNative> nativeRef = ActiviteVisioNative.activeInstance;
        final Activity dispositifNatif = nativeRef != null ? nativeRef.get() : null;
        final WeakReference<ActiviteVisio> webRef = ActiviteVisio.instance;
        final Activity dispositif = webRef != null ? webRef.get() : null;
        if (dispositifNatif == null && dispositif == null) {
            synchronized (PushNotifier.VISIO_LOCK) {
                if (PushNotifier.visioOpening) {
                    PushNotifier.visioClosedEarly = true;
                }
            }
            invoke.resolve();
            return;
        }
        final Activity gare = (dispositifNatif != null) ? dispositifNatif : dispositif;
        gare.runOnUiThread(new InvokeRunnable(dispositifNatif, dispositif, invoke, 1));
    }

    @Command
    public final void finSonnerie(final Invoke invoke) {
        PushNotifier.clearRinging(this.activity);
        scheduleCallEndCheck();
        invoke.resolve();
    }

    @Command
    public final void hautParleur(final Invoke invoke) {
        final var input = invoke.parseArgs(ArgsActif.class);
        final Context context = this.activity;
        final boolean activated = input.getActif();

        // Connexion de l'appel actif, sinon de l'appel en attente.
        FenleFenConnection connection;
        // The sessions are scanned under TelecomCallManager.lock, so the map cannot change during
        // iteration.
        synchronized (TelecomCallManager.lock) {
            CallSession active = null;
            for (final Object value : TelecomCallManager.connections.values()) {
                if (((CallSession) value).state == SessionState.ACTIF) {
                    active = (CallSession) value;
                    break;
                }
            }
            // connection is assigned inside the condition. An active session without a connection
            // therefore also falls through to the first held session, whose connection may itself
            // be null.
            if (active == null || (connection = active.connection) == null) {
                CallSession waiting = null;
                for (final Object value : TelecomCallManager.connections.values()) {
                    if (((CallSession) value).state == SessionState.ATTENTE) {
                        waiting = (CallSession) value;
                        break;
                    }
                }
                connection = waiting != null ? waiting.connection : null;
            }
        }

        Boolean routed;
        if (connection != null) {
            final Set routes = connection.availableRoutes;
            AudioRoute target;
            // Turning the speaker off prefers Bluetooth when the connection lists it, then the
            // wired headset, then the earpiece.
            if (activated) {
                target = AudioRoute.HAUT_PARLEUR;
            } else {
                target = AudioRoute.BLUETOOTH;
                if (!routes.contains(target)) {
                    target = AudioRoute.CASQUE;
                    if (!routes.contains(target)) {
                        target = AudioRoute.ECOUTEUR;
                    }
                }
            }
            try {
                // From API 34 the target must appear among the connection's CallEndpoints. The
                // change is requested asynchronously, and the speaker result is reported before
                // the system confirms it.
                if (Build.VERSION.SDK_INT >= 34) {
                    CallEndpoint endpoint = null;
                    for (final Object candidate : connection.endpoints) {
                        final AudioRoute candidateRoute;
                        switch (((CallEndpoint) candidate).getEndpointType()) {
                            case CallEndpoint.TYPE_EARPIECE:
                                candidateRoute = AudioRoute.ECOUTEUR;
                                break;
                            case CallEndpoint.TYPE_BLUETOOTH:
                                candidateRoute = AudioRoute.BLUETOOTH;
                                break;
                            case CallEndpoint.TYPE_WIRED_HEADSET:
                                candidateRoute = AudioRoute.CASQUE;
                                break;
                            case CallEndpoint.TYPE_SPEAKER:
                                candidateRoute = AudioRoute.HAUT_PARLEUR;
                                break;
                            default:
                                candidateRoute = null;
                                break;
                        }
                        if (candidateRoute == target) {
                            endpoint = (CallEndpoint) candidate;
                            break;
                        }
                    }
                    if (endpoint == null) {
                        routed = null;
                    } else {
                        connection.requestCallEndpointChange(endpoint, context.getMainExecutor(), new AudioEndpointCallback(1));
                        routed = target == AudioRoute.HAUT_PARLEUR;
                    }
                } else {
                    final int route;
                    // This route is chosen by AudioRoute ordinal, so reordering those constants
                    // would change which CallAudioState route each target gets.
                    switch (target.ordinal()) {
                        case 0:
                            route = CallAudioState.ROUTE_WIRED_OR_EARPIECE;
                            break;
                        case 1:
                            route = CallAudioState.ROUTE_SPEAKER;
                            break;
                        case 2:
                            route = CallAudioState.ROUTE_BLUETOOTH;
                            break;
                        case 3:
                            route = CallAudioState.ROUTE_WIRED_OR_EARPIECE;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    connection.setAudioRoute(route);
                    routed = target == AudioRoute.HAUT_PARLEUR;
                }
            } catch (Exception exception) {
                Log.w("OndeoTelecom",
                        "sortie audio par le système impossible (" + exception.getClass().getSimpleName() + ")");
                routed = null;
            }
        } else {
            routed = null;
        }

        boolean actif = false;
        if (routed != null) {
            actif = routed;
        } else {
            // Sans connexion Telecom, la sortie passe par l'AudioManager.
            final boolean wanted = input.getActif();
            final AudioManager audio = this.activity.getSystemService(AudioManager.class);
            if (audio != null) {
                // From API 31 the speaker is selected as a communication device. actif is true
                // only when a built-in speaker is listed and setCommunicationDevice accepts it.
                if (Build.VERSION.SDK_INT >= 31) {
                    if (wanted) {
                        AudioDeviceInfo speaker = null;
                        for (final AudioDeviceInfo device : audio.getAvailableCommunicationDevices()) {
                            // If no built-in speaker is listed, actif stays false.
                            if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                                speaker = device;
                                break;
                            }
                        }
                        if (speaker != null) {
                            actif = audio.setCommunicationDevice(speaker);
                        }
                    } else {
                        audio.clearCommunicationDevice();
                    }
                } else {
                    audio.setSpeakerphoneOn(wanted);
                    actif = audio.isSpeakerphoneOn();
                }
            }
        }
        invoke.resolve(new JSObject().put("actif", actif));
    }

    @Command
    public final void heuresCalmes(final Invoke invoke) {
        final var calmes = invoke.parseArgs(ArgsCalmes.class);
        final boolean actif = calmes.getActif();
        final String debut = calmes.getDebut();
        final String fin = calmes.getFin();
        this.activity.getSharedPreferences("fenlefen-confort", Context.MODE_PRIVATE).edit()
                .putBoolean("actif", actif).putString("debut", debut).putString("fin", fin).apply();
        invoke.resolve();
    }

    @Command
    public final void installerMaj(Invoke invoke) {
        try {
            ArgsMaj input = invoke.parseArgs(ArgsMaj.class);
            ApkUpdater.INSTANCE.install(this.activity, input.getUrl());
            invoke.resolve(buildUpdateState());
        } catch (Exception instance) {
            invoke.reject("La mise à jour n'a pas pu démarrer.", null);
        }
    }

    // The method builds {type, id?, valeur?}, leaving out null fields. For example, ("decrocher",
    // "x1", null) produces {"type":"decrocher","id":"x1"}. When a channel exists, the event is
    // sent at once. Otherwise it is queued.
    public final void sendEvent(final String type, final String id, final String valeur) {
        final JSObject event = new JSObject().put("type", type);
        if (id != null) {
            event.put("id", id);
        }
        if (valeur != null) {
            event.put("valeur", valeur);
        }
        final Channel channel;
        // Read under the backlog's lock, so an event is either queued before ecouter drains the
        // backlog or sent to the channel that ecouter set.
        synchronized (this.pendingEvents) {
            channel = this.channel;
            if (channel == null) {
                // Sans canal d'écoute, les événements attendent (16 au plus).
                // Holds at most 16 events. Once full, newer events are dropped and the oldest ones
                // kept.
                if (this.pendingEvents.size() < 16) {
                    this.pendingEvents.add(event);
                }
                return;
            }
        }
        channel.send(event);
    }

    @Command
    public final void manquesPush(final Invoke invoke) {
        final JSObject result = new JSObject();
        String liste;
        synchronized (MissedCalls.INSTANCE) {
            final SharedPreferences prefs = this.activity.getSharedPreferences("manques-push", Context.MODE_PRIVATE);
            liste = prefs.getString("liste", null);
            if (liste == null) {
                liste = "[]";
            }
            prefs.edit().remove("liste").commit();
        }
        invoke.resolve(result.put("liste", liste));
    }

    @Command
    public final void micro(final Invoke invoke) {
        final var input = invoke.parseArgs(ArgsMicro.class);
        boolean granted = AccountStore.checkPermission(this.activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        if (!granted && input.getDemander()) {
            final var activity = this.activity;
            activity.getSharedPreferences("autorisations", Context.MODE_PRIVATE)
                    .edit().putBoolean(Manifest.permission.RECORD_AUDIO, true).apply();
            microRequestTime = SystemClock.elapsedRealtime();
            requestPermissionForAlias("micro", invoke, "microRepondu");
            return;
        }
        invoke.resolve(new JSObject().put("etat", granted ? "accordee" : "refusee"));
    }

    @Command
    public final void microAppel(final Invoke invoke) {
        final boolean pris = CallFlags.micLocked =
                invoke.parseArgs(ArgsMicroAppel.class).getPris();
        final CallListener callback = CallFlags.listener;
        if (callback != null) {
            callback.accept(pris);
        }
        invoke.resolve();
    }

    @Command
    public final void notifierMessage(final Invoke invoke) {
        final var input = invoke.parseArgs(ArgsMessage.class);
        final var activity = this.activity;
        // Un message annoncé par un push récent (moins de 15 s) est signalé comme tel.
        final long elapsed = SystemClock.elapsedRealtime() - PushNotifier.lastMessageAt;
        final boolean fromPush = PushNotifier.lastMessageAt != 0L && 0L <= elapsed && elapsed < 15000L;
        PushNotifier.lastMessageAt = 0L;
        PushNotifier.showMessageNotification(
                activity,
                input.getTitre(),
                input.getCorps(),
                PushNotifier.launchIntent(activity, 1276772353, "fenlefen.fil", input.getFil()),
                fromPush
        );
        // When ServicePush has set a latch, it is counted down after the notification is shown,
        // releasing whoever waits on it.
        final CountDownLatch latch = ServicePush.messageLatch;
        if (latch != null) {
            latch.countDown();
        }
        invoke.resolve();
    }

    // Every permission of the genre must be granted. An empty list, as for unknown genres or
    // notifications below API 33, counts as granted.
    public final boolean hasPermissionsForGenre(final String genre) {
        final List permissions = permissionsForGenre(genre);
        for (final String permission : (List<String>) permissions) {
            if (AccountStore.checkPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Command
    public final void oublierPush(final Invoke invoke) {
        final PushNotifier notifier = PushNotifier.INSTANCE;
        final Context context = this.activity;
        final StationCredentials config = AccountStore.loadPushConfig(context);
        context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().remove("config").commit();
        if (config != null && notifier.ensureFirebase(context)) {
            final PendingTask task = FirebaseMessaging.getInstance().getToken();
            task.addSuccessListener(Runners.DEFAULT, new SuccessAdapter(4, new TokenRegistration(4, context, config)));
        }
        invoke.resolve();
    }

    @Command
    public final void ouvrirAutorisation(final Invoke invoke) {
        final var quoi = invoke.parseArgs(ArgsQuoi.class);
        final String demande = quoi.getQuoi();
        final String permission;
        if (CallRingController.areEqual(demande, "micro")) {
            permission = Manifest.permission.RECORD_AUDIO;
        } else if (CallRingController.areEqual(demande, "notifications") && Build.VERSION.SDK_INT >= 33) {
            permission = Manifest.permission.POST_NOTIFICATIONS;
        } else {
            permission = null;
        }
        final var activite = this.activity;
        final boolean granted = permission != null
                && AccountStore.checkPermission(activite, permission) == PackageManager.PERMISSION_GRANTED;
        if (permission != null && !granted) {
            // Tant que le système peut encore afficher sa demande, on la relance.
            final boolean dejaDemandee = activite.getSharedPreferences("autorisations", Context.MODE_PRIVATE)
                    .getBoolean(permission, false) || AccountStore.shouldShowRationale(activite, permission);
            final boolean systemGrant = AccountStore.shouldShowRationale(activite, permission);
            if (!dejaDemandee || systemGrant) {
                activite.getSharedPreferences("autorisations", Context.MODE_PRIVATE)
                        .edit().putBoolean(permission, true).apply();
                AccountStore.requestPermissions(activite, new String[]{permission}, 4712);
                invoke.resolve();
                return;
            }
        }
        final Uri packageUri = Uri.parse("package:" + activite.getPackageName());
        final Intent intent;
        switch (quoi.getQuoi()) {
            case "batterie":
                intent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                break;
            case "pleinEcran":
                intent = Build.VERSION.SDK_INT >= 34
                        ? new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", packageUri)
                        : new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri);
                break;
            case "securite":
                intent = Build.VERSION.SDK_INT >= 30
                        ? new Intent("android.settings.BIOMETRIC_ENROLL")
                            .putExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 255)
                        : new Intent("android.settings.SECURITY_SETTINGS");
                break;
            case "notifications":
                intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .putExtra("android.provider.extra.APP_PACKAGE", activite.getPackageName());
                break;
            default:
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri);
                break;
        }
        // When the chosen settings screen cannot be started, the app-details screen is opened
        // instead. That second start is not wrapped.
        try {
            activite.startActivity(intent);
        } catch (Exception exception) {
            activite.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri));
        }
        invoke.resolve();
    }

    @Command
    public final void ouvrirVisio(final Invoke invoke) {
        final var url = invoke.parseArgs(ArgsVisio.class);
        if (UrlParser.validate(Uri.parse(url.getUrl())) == null) {
            invoke.reject("Lien de visio refusé.", null);
            return;
        }
        ActiviteVisio.callback = new CallEventListener(this, 0);
        ActiviteVisioNative.pendingCallback = new CallActionListener(this, 2);
        activity.runOnUiThread(new InvokeRunnable(this, url, invoke, 2));
    }

    public final ConnectivityManager getConnectivityManager() {
        return this.activity.getApplicationContext().getSystemService(ConnectivityManager.class);
    }

    @Command
    public final void prendreManquesCompte(final Invoke invoke) throws JSONException {
        final Context context = this.activity;
        List liste;
        synchronized (MissedCallNotifier.INSTANCE) {
            final SharedPreferences prefs = context.getSharedPreferences("fenlefen_manques_compte", Context.MODE_PRIVATE);
            liste = CallJsonCodec.parseAppelsList(prefs.getString("liste", null));
            if (!liste.isEmpty()) {
                prefs.edit().remove("liste").commit();
            }
        }
        invoke.resolve(new JSObject().put("liste", CallJsonCodec.serializeAppelsList(liste)));
    }

    public final void handleIntent(final Intent intent) {
        // The method logs the extra keys with the app prefix, then consumes each known extra.
        // Consumption happens before validation, so values that fail the pattern are discarded
        // without an event. The ringing ids must be 16 to 64 lowercase hex characters, so
        // "ABCDEF0123456789" fails while "abcdef0123456789" passes. The "decrocher", "fil" and
        // "message" values are not format-checked, and "fenlefen.appel" is consumed and dropped.
        if (intent == null) {
            return;
        }
        final BaseBundle extras = intent.getExtras();
        Collection preds = null;
        Set<String> raw;
        if (extras != null && (raw = extras.keySet()) != null) {
            final ArrayList<String> keys = new ArrayList<>();
            for (final String key : raw) {
                if (StringSearch.startsWith(key, "fenlefen.", false)) {
                    keys.add(key);
                }
            }
            preds = keys;
        }
        if (preds == null) {
            preds = EmptyList.INSTANCE;
        }
        if (!preds.isEmpty()) {
            Log.i("OndeoAppels", "intention lue : " + preds);
        }

        final Pattern pattern1 = Pattern.compile("^[0-9a-f]{16,64}$");

        final var opened = consumeStringExtra(intent, "fenlefen.sonnerie");
        if (opened != null && pattern1.matcher(opened).matches()) {
            sendEventWithDefaults(this, "push_ouvert", opened, null, 4);
        }
        final var accepter = consumeStringExtra(intent, "fenlefen.repondre");
        if (accepter != null && pattern1.matcher(accepter).matches()) {
            // An answered push clears the ringing, posts a TimeoutTask for the id on the Telecom
            // handler, and then tells the front end.
            PushNotifier.clearRinging(this.activity);
            TelecomCallManager.mainHandler.post(new TimeoutTask(accepter, 0));
            sendEventWithDefaults(this, "repondre_push", accepter, null, 4);
        }
        final var declined = consumeStringExtra(intent, "fenlefen.decrocher");
        if (declined != null) {
            PushNotifier.clearRinging(this.activity);
            sendEventWithDefaults(this, "decrocher", declined, null, 4);
        }

        consumeStringExtra(intent, "fenlefen.appel");

        final var visioPattern = Pattern.compile("^[A-Za-z0-9_-]{6,64}$");

        final var openedVisio = consumeStringExtra(intent, "fenlefen.visio");
        if (openedVisio != null && visioPattern.matcher(openedVisio).matches()) {
            sendEventWithDefaults(this, "visio_ouvert", openedVisio, null, 4);
        }

        final var acceptedVisio = consumeStringExtra(intent, "fenlefen.visio_accepter");
        if (acceptedVisio != null && visioPattern.matcher(acceptedVisio).matches()) {
            final var notifier = new CallNotifier(this.activity);
            // Identifiant de la notification de visio, dérivé de son identifiant.
            notifier.cancel(acceptedVisio.hashCode() & 0xfffffff | 0x30000000);
            sendEventWithDefaults(this, "visio_accepter", acceptedVisio, null, 4);
        }

        final Regex missedPattern = CallJsonCodec.ID;
        final var openedMissed = consumeStringExtra(intent, "fenlefen.compte_appel");
        if (openedMissed != null && missedPattern.matches(openedMissed)) {
            sendEventWithDefaults(this, "appel_compte_ouvert", openedMissed, null, 4);
        }
        final var answeredMissed = consumeStringExtra(intent, "fenlefen.compte_accepter");
        if (answeredMissed != null && missedPattern.matches(answeredMissed)) {
            MissedCallNotifier.dismissNotification(this.activity, answeredMissed);
            sendEventWithDefaults(this, "appel_compte_accepter", answeredMissed, null, 4);
        }

        final var openedThread = consumeStringExtra(intent, "fenlefen.fil");
        if (openedThread != null) {
            sendEventWithDefaults(this, "ouvrir_fil", openedThread, null, 4);
        }

        final var openedMessage = consumeStringExtra(intent, "fenlefen.message");
        if (openedMessage != null) {
            sendEventWithDefaults(this, "ouvrir_message", openedMessage, null, 4);
        }
    }

    @Command
    public final void quitterReseauDeSecours(final Invoke invoke) {
        this.networkManager.leave("plus d'appel");
        invoke.resolve();
    }

    @Command
    public final void reseauDeSecours(final Invoke invoke) {
        // The work runs on the single-thread executor, and the Invoke is handed to that task to
        // settle.
        this.executor.execute(new DispatchRunnable(3, this, invoke));
    }

    @Command
    public final void reseauParDefautPasse(final Invoke invoke) {
        final var serveur = invoke.parseArgs(ArgsServeur.class);
        this.executor.execute(new InvokeRunnable(this, serveur, invoke, 3));
    }

    public final byte[] createVaultSecret() throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // The method creates 32 random bytes and encrypts them with the Keystore key. It lets the
        // cipher generate the IV, which is 12 bytes for Keystore GCM, and stores IV + ciphertext
        // as one Base64 string. Worked size: 12 + 48 = 60 bytes. commit makes the write
        // synchronous before the plain secret is returned.
        final var bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);

        final Cipher cipher = Cipher.getInstance(CIPHER_AES_GCM_NOPADDING);
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateVaultKey());
        final var iv = cipher.getIV();
        final var encrypted = cipher.doFinal(bytes);

        final var packed = ArrayUtils.plus(iv, encrypted);
        ((SharedPreferences) this.preferencesLazy.getValue()).edit()
                .putString(VAULT_KEY_NAME, Base64.encodeToString(packed, Base64.NO_WRAP)).commit();
        return bytes;
    }

    @Command
    public final void sessionCompte(final Invoke invoke) {
        try {
            final var input = invoke.parseArgs(ArgsSessionCompte.class);
            final var chiffre = input.getJeton();
            final var origin = CallTextUtils.extractOrigin(input.getService());
            if (chiffre == null || origin == null) {
                this.activity.getSharedPreferences("push", Context.MODE_PRIVATE)
                        .edit().remove("compte").remove("jetonCompte").commit();
            } else {
                final var pattern = Pattern.compile("^[A-Za-z0-9._~+/=-]{20,512}$");
                if (!pattern.matcher(chiffre).matches()) {
                    this.activity.getSharedPreferences("push", Context.MODE_PRIVATE)
                            .edit().remove("compte").remove("jetonCompte").commit();
                } else {
                    AccountStore.saveAccountSession(this.activity, new AccountSession(origin, chiffre, input.getPush()));
                    if (input.getPush()) {
                        PushNotifier.INSTANCE.syncToken(this.activity);
                    }
                }
            }
            invoke.resolve();
        } catch (Exception exception) {
            invoke.reject("Session non confiée aux notifications.", null);
        }
    }

    @Command
    public final void sonnerieAppel(final Invoke invoke) {
        final var input = invoke.parseArgs(ArgsSonnerie.class);
        // La sonnerie native ne joue qu'en arrière-plan.
        if (!foreground) {
            CallRingController.scheduleIncomingCall(this.activity, input.getId(), input.getTitre(), input.getTexte());
        }
        invoke.resolve();
    }

    @Command
    public final void sonnerieStandard(final Invoke invoke) {
        try {
            final Context applicationContext = this.activity.getApplicationContext();
            new Handler(Looper.getMainLooper()).postDelayed(new TokenCheckRunnable(applicationContext, 1), 20000L);
        } catch (Exception exception) {
            Log.w("OndeoPush", "contrôle du jeton indisponible : " + exception.getClass().getSimpleName());
        }
        invoke.resolve();
    }

    @Command
    public final void telecom(final Invoke invoke) {
        try {
            final var input = invoke.parseArgs(ArgsTelecom.class);
            TelecomCallManager.applyCallList(this.activity, input.getAppels());
        } catch (Exception exception) {
            Log.w("OndeoTelecom", "liste des appels illisible : " + exception.getClass().getSimpleName());
        }
        invoke.resolve();
    }

    // Each call posts its own check 600 ms later. Calls are not merged, so two calls in a row run
    // the check twice.
    public final void scheduleCallEndCheck() {
        mainHandler.postDelayed(new ControlsRunnable(this, 2), 600L);
    }

    // The state is sent as valeur "oui" or "non" without an id. A missing KeyguardManager reads as
    // "non".
    public final void sendLockState() {
        final KeyguardManager keyguard = this.activity.getSystemService(KeyguardManager.class);
        sendEventWithDefaults(this, "verrou", null, keyguard != null && keyguard.isKeyguardLocked() ? "oui" : "non", 2);
    }

    // The genre defaults to "", which demanderAutorisation treats as unknown and rejects.
    @InvokeArg
    public static final class ArgsGenre {
        private String genre = "";

        public final String getGenre() {
            return genre;
        }

        public final void setGenre(final String genre) {
            // getClass() throws NullPointerException on a null argument, which keeps genre
            // non-null for the switches that read it.
            genre.getClass();
            this.genre = genre;
        }
    }

    @InvokeArg
    public static final class ArgsMicro {
        /**
         * demander defaults to true, so a call that leaves it out shows the permission request.
         */
        private boolean demander = true;

        public final boolean getDemander() {
            return demander;
        }

        public final void setDemander(final boolean demander) {
            this.demander = demander;
        }
    }
}
