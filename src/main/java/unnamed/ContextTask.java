package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import java.util.concurrent.Executor;

/**
 * One Runnable for three jobs chosen by kind; payload, extra, arg and tag change meaning with
 * kind, and each branch casts them to the types it expects.
 */
public final class ContextTask implements Runnable {
    public final int kind;
    public final Object payload, extra, arg;
    public final String tag;

    /**
     * Always kind 1: payload is the new push token and tag the previous one, which may be null.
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

                AuthCapabilities cap = ErrorReporter.readAuthCapabilities(ctx);
                boolean strong   = cap.biometricAvailable;
                boolean credOk   = cap.deviceSecure;

                BiometricPrompt.Builder promptBuilder = new BiometricPrompt.Builder(ctx)
                        .setTitle("Demo Dialer")
                        .setDescription(tag);

                boolean useDeviceCredential = true;
                int promptAuthenticators = 0;
                // Device credential is offered only without a crypto object; a crypto request
                // always takes the else branch.
                if (crypto == null && Build.VERSION.SDK_INT >= 30) {
                    // biometrics or device credential, else device credential only
                    promptAuthenticators = strong ? 32783 : 32768;
                    BiometricCompat.setAllowedAuthenticators(promptBuilder, promptAuthenticators);
                } else if (crypto == null && Build.VERSION.SDK_INT == 29 && credOk) {
                    BiometricFallback.allowDeviceCredential(promptBuilder);
                } else {
                    if (Build.VERSION.SDK_INT >= 30) BiometricCompat.useDefaultAuthenticators(promptBuilder);
                    useDeviceCredential = false;
                }

                // A cancel button is set only when device credential is not offered, so every
                // prompt has a way out.
                if (!useDeviceCredential) {
                    Executor exec = ctx.getMainExecutor();
                    promptBuilder.setNegativeButton("Annuler", exec, new CancelClickListener(0, callback));
                }
                // Without biometrics the prompt is shown only if credential is allowed and the
                // device is secure.
                boolean available = strong || (useDeviceCredential && credOk);
                if (!available) {
                    // Here credOk being true means credential was not allowed for this request, so
                    // the missing piece is biometrics.
                    callback.complete(false, credOk ? "biometrie_absente" : "sans_verrouillage", null);
                    return;
                }
                PromptCallback internalCallback = new PromptCallback(callback);
                CancellationSignal cancelSig = new CancellationSignal();
                try {
                    Executor exec2 = ctx.getMainExecutor();
                    if (crypto != null) {
                        promptBuilder.build().authenticate(crypto, cancelSig, exec2, internalCallback);
                    } else {
                        promptBuilder.build().authenticate(cancelSig, exec2, internalCallback);
                    }
                } catch (Throwable t) {
                    callback.complete(false, "erreur", null);
                }
                return;
            }
            case 1: {  // push token refresh
                String newToken = (String) payload;
                StationCredentials prefs = (StationCredentials) extra;
                Context ctx1 = (Context) arg;
                String oldToken = tag;

                // The old token is deleted only when it exists and differs, so re-registering the
                // same token keeps it.
                if (oldToken != null && !oldToken.equals(newToken)) {
                    CallUtils.deletePushToken(prefs, oldToken);
                }
                PushNotifier notifier = PushNotifier.INSTANCE;
                notifier.registerStationToken(prefs, ctx1.getApplicationContext(), newToken);
                PushNotifier.registerAccountToken(ctx1.getApplicationContext(), newToken);
                return;
            }
            default: {  // incoming call announced by push
                Context appCtx = (Context) payload;
                RingRefresher pta = (RingRefresher) arg;

                String tok = tag;
                String fName = (String) extra;
                TelecomCallManager.onIncomingCall(
                        appCtx,
                        "push:".concat(tok),
                        StringBlank.isBlank(fName) ? "Appel entrant" : fName,
                        null,
                        pta);
                return;
            }
        }
    }

    /**
     * Used for kind 0 and the incoming-call branch; arg must match the cast in the chosen branch.
     */
    public ContextTask(Context context, String tag, Object extra, Object arg, int kind) {
        this.kind = kind; this.payload = context; this.tag = tag; this.extra = extra; this.arg = arg;
    }
}
