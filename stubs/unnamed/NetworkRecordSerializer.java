// Stands for Firebase datatransport-cct's AutoBatchedLogRequestEncoder encoder of NetworkRecord
// (R8-renamed; Firebase is not served): the one instance the encoder registry maps NetworkRecord to.
package unnamed;

public final class NetworkRecordSerializer {
    public static final NetworkRecordSerializer INSTANCE = new NetworkRecordSerializer();

    private NetworkRecordSerializer() {}
}
