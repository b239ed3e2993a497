package unnamed;

import android.util.Log;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throw helpers that R8 outlined from several libraries under one name, plus one app lambda.
 * The static members stand for kotlin's NoWhenBranchMatchedException throws (an exhaustive `when`
 * that met an unknown value), protobuf-lite's UnsupportedOperationException, kotlinx-serialization's
 * "only with Json format" IllegalStateException and OkHttp's IOException for a handshake it
 * refuses. An instance (kind 24) is the failure listener of the push token request in
 * PushNotifier.syncToken; other libraries also hold instances as plain handler objects.
 */
public class Failures implements PendingTask.FailureListener {

    public final int kind;

    public Failures(int kind) {
        this.kind = kind;
    }

    /* The token request failed: the next start or token refresh asks again, so it is only logged. */
    public void onFailure(Exception e) {
        Log.w("AppelsPush", "jeton de notification indisponible (" + e.getClass().getSimpleName() + ")");
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /* kotlinx-serialization's message followed by the class of the wrong encoder or decoder. */
    public static void failWithType(String message, Object type) {
        throw new IllegalStateException(message + type);
    }

    /* OkHttp throws a checked IOException here; Kotlin declares none, so none is declared. */
    public static void failWith(String message) {
        Failures.<RuntimeException>rethrow(new IOException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
