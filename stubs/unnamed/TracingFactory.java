// Stands for firebase-common's ComponentMonitor tracing lambda (R8-renamed; Firebase is not
// served): creates the component inside a trace section named after it.
package unnamed;

import android.os.Trace;

public final class TracingFactory implements ComponentCreator {
    public final int kind;
    public final String name;
    public final RegisteredComponent component;

    public TracingFactory(int kind, String name, RegisteredComponent component) {
        this.kind = kind;
        this.name = name;
        this.component = component;
    }

    @Override
    public Object create(ComponentLookup container) {
        Trace.beginSection(name);
        try {
            return component.factory.create(container);
        } finally {
            Trace.endSection();
        }
    }
}
