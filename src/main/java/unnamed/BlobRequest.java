/*
 * A protobuf-style message with an int request id and a nested blob field. Its one default
 * instance is built and registered when the class loads. dynamicMethod answers the runtime's
 * requests by ordinal, returning a flag byte, null, schema info, a new instance, a builder, the
 * default instance, or a parser that is created lazily and then shared.
 */
package unnamed;

public final class BlobRequest extends ProtoMessageBase {
    public static final int BLOB_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER;
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private static final BlobRequest DEFAULT_INSTANCE;
    private BlobData blob_;
    private int requestId_;

    static {
        // This runs once at class load, so the default instance exists and is registered before
        // any dynamicMethod call can return it.
        BlobRequest defaultInstance = new BlobRequest();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(BlobRequest.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (GeneratedCodeSupport.methodOrdinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The name list follows the field numbers: requestId_ is field 1 and blob_ is
                // field 2.
                return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"requestId_", "blob_"});
            case 3:
                return new BlobRequest();
            case 4:
                return new GenericMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: once a parser exists, the volatile read skips the lock,
                // and the second read inside the lock stops two racing threads from each creating
                // and publishing their own parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (BlobRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParserImpl();
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                // Any ordinal outside 0–6 lands here.
                Failures.unreachable();
                return null;
        }
    }
}
