// Stands for Firebase datatransport-cct's AutoBatchedLogRequestEncoder encoder of RequestRecord
// (R8-renamed; Firebase is not served): the one instance the encoder registry maps RequestRecord to.
package unnamed;

public final class RequestRecordSerializer {
    public static final RequestRecordSerializer INSTANCE = new RequestRecordSerializer();

    private RequestRecordSerializer() {}
}
