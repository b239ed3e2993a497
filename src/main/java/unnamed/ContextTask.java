/*
 * Runnable that does one of three jobs, chosen by kind, using the generic slots payload, extra,
 * arg and tag, which run casts back to job-specific types. Kind 0 shows a system biometric prompt
 * and reports the outcome to a ResultCallback. Kind 1 replaces a push token by deleting the old
 * one for the station and registering the new one. Any other kind announces an incoming call
 * received by push through TelecomCallManager. The four-argument constructor always builds kind 1,
 * and the five-argument one puts its Context in payload, so for kind 0 that context must be an
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import java.util.concurrent.Executor;

public final class ContextTask implements Runnable {
    /**
     * 0 is the biometric prompt, 1 the token refresh, and any other value the incoming call; it is
     * fixed at construction.
     */
    public final int kind;
    public final Object payload, extra, arg;
    public final String tag;

    /**
     * For a token refresh, tag holds the previous token, payload the new token, extra the station
     * and arg the context.
     */
    public ContextTask(String tag, String payload, StationCredentials extra, Context arg) {
        this.kind = 1; this.tag = tag; this.payload = payload; this.extra = extra; this.arg = arg;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: {  // biometric prompt, outcome reported to the callback
                Context ctx = (Activity) payload;
                BiometricPrompt.CryptoObject crypto = (BiometricPrompt.CryptoObject) extra;
                ResultCallback callback = (ResultCallback) arg;

                // Capabilities are read when run executes, not when the task is built, so they
                // reflect the device at prompt time.
                AuthCapabilities cap = ErrorReporter.readAuthCapabilities(ctx);
                boolean strong   = cap.biometricAvailable;
                boolean credOk   = cap.deviceSecure;

                BiometricPrompt.Builder promptBuilder = new BiometricPrompt.Builder(ctx)
                        .setTitle("Demo Dialer")
                        .setDescription(tag);

                // Starts true and is cleared only in the last branch below; it decides both
                // whether a Cancel button is added and whether a device credential can stand in
                // for missing biometrics.
                boolean useDeviceCredential = true;
                int promptAuthenticators = 0;
                // With a crypto object, below API 29, or on API 29 without a secure device, the
                // last branch runs and only biometrics are offered; for example API 29 with no
                // crypto and credOk false ends there.
                if (crypto == null && Build.VERSION.SDK_INT >= 30) {
                    // biometrics or device credential, else device credential only
                    promptAuthenticators = strong ? BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL
                            : BiometricManager.Authenticators.DEVICE_CREDENTIAL;
                    BiometricCompat.setAllowedAuthenticators(promptBuilder, promptAuthenticators);
                } else if (crypto == null && Build.VERSION.SDK_INT == 29 && credOk) {
                    BiometricFallback.allowDeviceCredential(promptBuilder);
                } else {
                    // On API 30 and above the builder gets the default authenticators; on older
                    // versions nothing is set.
                    if (Build.VERSION.SDK_INT >= 30) BiometricCompat.useDefaultAuthenticators(promptBuilder);
                    useDeviceCredential = false;
                }

                // BiometricPrompt requires a negative button when device credential is not allowed
                // and rejects one when it is, so the button is added only in that case.
                if (!useDeviceCredential) {
                    Executor exec = ctx.getMainExecutor();
                    promptBuilder.setNegativeButton("Annuler", exec, new CancelClickListener(0, callback));
                }
                // Example: strong false, no crypto on API 30 and credOk true gives available true;
                // strong false with a crypto object clears useDeviceCredential, so the callback
                // gets "biometrie_absente" when credOk is true and "sans_verrouillage" otherwise.
                boolean available = strong || (useDeviceCredential && credOk);
                if (!available) {
                    callback.complete(false, credOk ? "biometrie_absente" : "sans_verrouillage", null);
                    return;
                }
                PromptCallback internalCallback = new PromptCallback(callback);
                // The cancellation signal is only a local variable, so nothing outside this method
                // can cancel the prompt once it starts.
                CancellationSignal cancelSig = new CancellationSignal();
                try {
                    Executor exec = ctx.getMainExecutor();
                    if (crypto != null) {
                        promptBuilder.build().authenticate(crypto, cancelSig, exec, internalCallback);
                    } else {
                        promptBuilder.build().authenticate(cancelSig, exec, internalCallback);
                    }
                } catch (Throwable t) {
                    // Any failure while building or starting the prompt still completes the
                    // callback, with "erreur", so the caller is not left waiting.
                    callback.complete(false, "erreur", null);
                }
                return;
            }
            case 1: {  // push token refresh
                String newToken = (String) payload;
                StationCredentials station = (StationCredentials) extra;
                Context context = (Context) arg;
                String oldToken = tag;

                // Deletion happens only when an old token exists and differs; for example "a" then
                // "b" deletes "a", while a null or equal old token skips straight to registration.
                if (oldToken != null && !oldToken.equals(newToken)) {
                    CallUtils.deletePushToken(station, oldToken);
                }
                PushNotifier notifier = PushNotifier.INSTANCE;
                // The new token is registered for the station first and then for the account, both
                // with the application context rather than the passed context.
                notifier.registerStationToken(station, context.getApplicationContext(), newToken);
                PushNotifier.registerAccountToken(context.getApplicationContext(), newToken);
                return;
            }
            default: {  // incoming call announced by push
                Context appCtx = (Context) payload;
                RingRefresher refresher = (RingRefresher) arg;

                // The call id gets a "push:" prefix, and a blank title falls back to "Appel
                // entrant".
                String callId = tag;
                String title = (String) extra;
                TelecomCallManager.onIncomingCall(
                        appCtx,
                        "push:".concat(callId),
                        StringBlank.isBlank(title) ? "Appel entrant" : title,
                        null,
                        refresher);
                return;
            }
        }
    }

    public ContextTask(Context context, String tag, Object extra, Object arg, int kind) {
        this.kind = kind; this.payload = context; this.tag = tag; this.extra = extra; this.arg = arg;
    }
}
