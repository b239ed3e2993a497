// Stands for Firebase datatransport's SQLiteEventStore (R8-renamed; Firebase is not served): the
// event store that the transport runtime component (ResourceHolder) closes.
package unnamed;

import java.io.Closeable;

public class ManagedResource implements Closeable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
