// Stands for Firebase datatransport-cct's AutoBatchedLogRequestEncoder encoder of the batched
// log request (R8-renamed; Firebase is not served): the one instance the encoder registry maps
// SerializerRegistry to.
package unnamed;

public final class RegistrySerializer {
    public static final RegistrySerializer INSTANCE = new RegistrySerializer();

    private RegistrySerializer() {}
}
