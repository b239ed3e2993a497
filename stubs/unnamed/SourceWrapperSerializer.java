// Stands for Firebase datatransport-cct's AutoBatchedLogRequestEncoder encoder of SourceWrapper
// (R8-renamed; Firebase is not served): the one instance the encoder registry maps SourceWrapper to.
package unnamed;

public final class SourceWrapperSerializer {
    public static final SourceWrapperSerializer INSTANCE = new SourceWrapperSerializer();

    private SourceWrapperSerializer() {}
}
