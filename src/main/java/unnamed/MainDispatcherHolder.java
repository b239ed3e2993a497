/*
 * Resolves the coroutine Main dispatcher once, during class initialization. A factory list is
 * built in place and read through a ConstrainedOnceSequence, and its first element is taken. A
 * LooperDispatcher is then created on a handler for the main looper. If there is no factory or no
 * looper, CoroutineGuard.failWith is called instead.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.SequencesKt;

// The dispatcher is the one MainDispatcherLoader (the same kotlinx class) already builds.
import unnamed.MainDispatcherLoader.LooperDispatcher;

public abstract class MainDispatcherHolder {
    public static final LooperDispatcher MAIN_DISPATCHER;

    // Picks the main dispatcher factory and creates the dispatcher for the main looper.
    static {
        int propsValue = SystemProps.DEFAULT_VALUE;
        Object factory = null;
        String property = null;
        try {
            // A SecurityException leaves the property null.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator;
        try {
            // The list holds exactly one AndroidMainFactory, so a factory is always found below.
            iterator = Arrays.asList(new AndroidMainFactory[]{new AndroidMainFactory()}).iterator();
        } catch (Throwable error) {
            // Failures while building the list are reported as a ServiceConfigurationError.
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
        iterator.getClass();
        IteratorWrapper iteratorWrapper = new IteratorWrapper(1, iterator);
        // The sequence allows only one iteration, and toList uses it up.
        Iterator factories = SequencesKt.toList(new ConstrainedOnceSequence(iteratorWrapper)).iterator();
        if (factories.hasNext()) {
            factory = factories.next();
            // Any further factories are stepped over; the first one is kept.
            if (factories.hasNext()) {
                ((AndroidMainFactory) factory).getClass();
                do {
                    ((AndroidMainFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }
        LooperDispatcher dispatcher = null;
        if (factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                dispatcher = new LooperDispatcher(LooperHandlers.create(mainLooper), false);
            } else {
                CoroutineGuard.failWith("The main looper is not available");
            }
        } else {
            CoroutineGuard.failWith("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        // If failWith returns instead of throwing, MAIN_DISPATCHER stays null.
        MAIN_DISPATCHER = dispatcher;
    }
}
