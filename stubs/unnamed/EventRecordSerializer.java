// Stands for Firebase datatransport-cct's AutoBatchedLogRequestEncoder encoder of EventRecord
// (R8-renamed; Firebase is not served): the one instance the encoder registry maps EventRecord to.
package unnamed;

public final class EventRecordSerializer {
    public static final EventRecordSerializer INSTANCE = new EventRecordSerializer();

    private EventRecordSerializer() {}
}
