// Stands for Firebase datatransport-cct's AndroidClientInfo (R8-renamed; Firebase is not served): a log record
// the batched request encoder knows; only its class is named here.
package unnamed;

public class DeviceRecord {
}
