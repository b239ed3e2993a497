// Stands for Firebase datatransport-cct's AutoBatchedLogRequestEncoder encoder of ClientRecord
// (R8-renamed; Firebase is not served): the one instance the encoder registry maps ClientRecord to.
package unnamed;

public final class ClientRecordSerializer {
    public static final ClientRecordSerializer INSTANCE = new ClientRecordSerializer();

    private ClientRecordSerializer() {}
}
