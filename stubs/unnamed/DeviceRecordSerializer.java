// Stands for Firebase datatransport-cct's AutoBatchedLogRequestEncoder encoder of DeviceRecord
// (R8-renamed; Firebase is not served): the one instance the encoder registry maps DeviceRecord to.
package unnamed;

public final class DeviceRecordSerializer {
    public static final DeviceRecordSerializer INSTANCE = new DeviceRecordSerializer();

    private DeviceRecordSerializer() {}
}
