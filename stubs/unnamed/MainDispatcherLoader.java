// Stands for kotlinx-coroutines' MainDispatcherLoader as kotlinx-coroutines-android fills it (that
// module is not served here): Dispatchers.Main, a dispatcher that runs blocks on the main looper
// through a Handler, with its immediate variant that runs at once when already on that looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatcherLoader {
    public static final MainCoroutineDispatcher dispatcher = new LooperDispatcher(new Handler(Looper.getMainLooper()), false);

    private MainDispatcherLoader() {
    }

    static final class LooperDispatcher extends MainCoroutineDispatcher {
        private final Handler handler;
        private final boolean immediate;
        private LooperDispatcher immediateDispatcher;

        LooperDispatcher(Handler handler, boolean immediate) {
            this.handler = handler;
            this.immediate = immediate;
        }

        @Override
        public MainCoroutineDispatcher getImmediate() {
            if (this.immediate) {
                return this;
            }
            if (this.immediateDispatcher == null) {
                this.immediateDispatcher = new LooperDispatcher(this.handler, true);
            }
            return this.immediateDispatcher;
        }

        @Override
        public boolean isDispatchNeeded(CoroutineContext context) {
            return !this.immediate || Looper.myLooper() != this.handler.getLooper();
        }

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            if (!this.handler.post(block)) {
                // The looper has quit: like kotlinx-coroutines-android, the job is cancelled and the
                // block still runs elsewhere so that it can complete.
                JobKt.cancel(context, new CancellationException("The task was rejected, the handler underlying the dispatcher '" + this + "' was closed"));
                Dispatchers.getIO().dispatch(context, block);
            }
        }

        @Override
        public String toString() {
            return this.immediate ? "Dispatchers.Main.immediate" : "Dispatchers.Main";
        }
    }
}
