package unnamed;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.IBinder;

import com.fenlefen.phone.appels.visio.natif.ServiceVisioEnCours;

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
 * call state (the call id, the binding of its call service, the in-call flag). Library fragments subclass it
 * only to reach these statics.
 */
public abstract class ErrorReporter {
    /** The id of the call the native visio runs, set when its session starts. */
    public static volatile String callId;
    /** The connection to the visio's call service while the native visio runs, null otherwise. */
    public static volatile Object binder;
    /**
     * True while the visio's call service holds the foreground: the call outlives the activity
     * going to the background.
     */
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

    /** Binds the native visio's call service, which goes to the foreground with the visio's types. */
    public static void attach(Context context, boolean camera) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(context, ServiceVisioEnCours.class).putExtra("camera", camera);
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            binder = connection;
        }
    }

    /** Unbinds the service bound by attach, which then ends. */
    public static void unbind(Context context) {
        Object connection = binder;
        binder = null;
        if (connection instanceof ServiceConnection) {
            context.unbindService((ServiceConnection) connection);
        }
    }
}
