package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

import java.io.IOException;
import java.io.Reader;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * Static helpers of several origins: kotlin's compare, Result.throwOnFailure and readText, the
 * coroutine exception hand-off, the device's authentication capabilities, and the native visio's
 * call state (the call id, the bound activity, the in-call flag). Library fragments subclass it
 * only to reach these statics.
 */
public abstract class ErrorReporter {
    /** The id of the call the native visio runs, set when its session starts. */
    public static volatile String callId;
    /** The activity attached to the call while the native visio runs, null otherwise. */
    public static volatile Object binder;
    /** True while the call must outlive the activity going to the background. */
    public static volatile boolean inCall;

    /** kotlin Intrinsics.compare(int, int). */
    public static int compare(int a, int b) {
        return Intrinsics.compare(a, b);
    }

    /** kotlin Float.compareTo: NaN above everything, -0.0 below 0.0. */
    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }

    /** kotlin Result.throwOnFailure: rethrows the failure a resumed value carries. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** kotlin Reader.readText(): reads to the end (the caller closes the reader). */
    public static String readText(Reader reader) throws IOException {
        return TextStreamsKt.readText(reader);
    }

    /** kotlinx handleCoroutineException: the context's handler, else the thread's. */
    public static void report(CoroutineContext context, Throwable throwable) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, throwable);
    }

    /** The same hand-off for a context of the renamed coroutine fragments (ProducerCoroutine). */
    public static void report(CoroutineContextHolder context, Throwable throwable) {
        CallRingController.reportUncaughtException(context, throwable);
    }

    /**
     * Whether a strong biometric can be used now (API 30 and up; any enrolled biometric on API 29;
     * none before), and whether the device has a secure lock screen.
     */
    public static AuthCapabilities readAuthCapabilities(Context context) {
        boolean biometric = false;
        if (Build.VERSION.SDK_INT >= 29) {
            BiometricManager manager = context.getSystemService(BiometricManager.class);
            if (manager != null) {
                int status = Build.VERSION.SDK_INT >= 30
                        ? manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        : manager.canAuthenticate();
                biometric = status == BiometricManager.BIOMETRIC_SUCCESS;
            }
        }
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        boolean secure = keyguard != null && keyguard.isDeviceSecure();
        return new AuthCapabilities(biometric, secure);
    }

    /**
     * Attaches the native visio's activity to the call. No media service runs in this build, so
     * attaching only records the activity for unbind.
     */
    public static void attach(Context context, boolean camera) {
        binder = context;
    }

    /** Detaches the activity attached by attach. */
    public static void unbind(Context context) {
        if (binder == context) {
            binder = null;
        }
    }
}
