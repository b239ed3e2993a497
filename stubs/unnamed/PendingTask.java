/*
 * Stands for Play services' com.google.android.gms.tasks.Task, which R8 renamed (Play services
 * are not served): what FirebaseMessaging's getToken returns. Only completed tasks are made here
 * (the token is known at once), so a listener runs as soon as it is added: success and failure
 * listeners on the executor they come with, complete listeners on the main thread, as the library
 * does.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class PendingTask {

    /** OnSuccessListener. */
    public interface SuccessListener {
        void onSuccess(Object result);
    }

    /** OnFailureListener. */
    public interface FailureListener {
        void onFailure(Exception exception);
    }

    /** OnCompleteListener. */
    public interface CompleteListener {
        void onComplete(PendingTask task);
    }

    private final Object result;
    private final Exception exception;

    private PendingTask(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Tasks.forResult. */
    public static PendingTask forResult(Object result) {
        return new PendingTask(result, null);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    /** addOnSuccessListener(Executor, OnSuccessListener). */
    public PendingTask addSuccessListener(Executor executor, SuccessListener listener) {
        if (exception == null) {
            executor.execute(() -> listener.onSuccess(result));
        }
        return this;
    }

    /** addOnFailureListener(Executor, OnFailureListener). */
    public PendingTask addFailureListener(Executor executor, FailureListener listener) {
        if (exception != null) {
            executor.execute(() -> listener.onFailure(exception));
        }
        return this;
    }

    /** addOnCompleteListener(OnCompleteListener). */
    public PendingTask addListener(CompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    /** continueWith(Executor, Continuation): a new task with what the continuation returns. */
    public PendingTask continueWith(Executor executor, TaskContinuation continuation) {
        // The task is already complete; callers pass an inline executor, so the continuation has
        // run when execute returns.
        PendingTask[] next = new PendingTask[1];
        executor.execute(() -> {
            try {
                next[0] = new PendingTask(continuation.onComplete(this), null);
            } catch (Exception e) {
                next[0] = new PendingTask(null, e);
            }
        });
        return next[0];
    }
}
