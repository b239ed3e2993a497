/*
 * A protobuf-style stream header that carries an id, timestamp, topic, MIME type, total length,
 * encryption type, a string-keyed attribute map, compression, inline bytes, and one of two content
 * headers (text or byte). The default instance is built and registered at class load.
 * dynamicMethod answers runtime requests by ordinal. Unlike the other messages shown, it hands out
 * a dedicated StreamHeaderBuilder and keeps a lazily created parser shared across threads.
 */
package unnamed;

public final class StreamHeader extends ProtoMessageBase {
    public static final int ATTRIBUTES_FIELD_NUMBER = 8;
    public static final int BYTE_HEADER_FIELD_NUMBER = 10;
    public static final int COMPRESSION_FIELD_NUMBER = 12;
    public static final int ENCRYPTION_TYPE_FIELD_NUMBER = 7;
    public static final int INLINE_CONTENT_FIELD_NUMBER = 11;
    public static final int MIME_TYPE_FIELD_NUMBER = 4;
    private static volatile MessageParser PARSER;
    public static final int STREAM_ID_FIELD_NUMBER = 1;
    public static final int TEXT_HEADER_FIELD_NUMBER = 9;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public static final int TOPIC_FIELD_NUMBER = 3;
    public static final int TOTAL_LENGTH_FIELD_NUMBER = 5;
    private static final StreamHeader DEFAULT_INSTANCE;
    private int bitField0_;
    private int compression_;
    /**
     * contentHeaderCase_ starts at 0 while this field is null, so a fresh header has no content
     * header chosen.
     */
    private Object contentHeader_;
    private int encryptionType_;
    private long timestamp_;
    private long totalLength_;
    private int contentHeaderCase_ = 0;
    private ProtoMapField attributes_;
    private String streamId_;
    private String topic_;
    private String mimeType_;
    private ProtoBytes inlineContent_;

    static {
        StreamHeader defaultInstance = new StreamHeader();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(StreamHeader.class, defaultInstance);
    }

    /**
     * Strings start empty, and the map and bytes start as shared empty values, so reading an unset
     * field never yields null.
     */
    public StreamHeader() {
        ProtoMapField emptyMapField = ProtoMapField.EMPTY;
        this.attributes_ = emptyMapField;
        this.streamId_ = "";
        this.topic_ = "";
        this.mimeType_ = "";
        this.inlineContent_ = ProtoBytes.EMPTY;
    }

    public static StreamHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (GeneratedCodeSupport.methodOrdinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The oneof value and its case come first, then bitField0_, then the fields in
                // field-number order 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12. DEFAULT_ENTRY follows
                // attributes_ as the map's entry template, and the TextHeader and ByteHeader
                // classes stand for oneof members 9 and 10.
                return new ProtoSchemaInfo(
                    DEFAULT_INSTANCE,
                    "",
                    new Object[]{"contentHeader_", "contentHeaderCase_", "bitField0_", "streamId_", "timestamp_", "topic_", "mimeType_", "totalLength_", "encryptionType_", "attributes_", AttributesEntryHolder.DEFAULT_ENTRY, TextHeader.class, ByteHeader.class, "inlineContent_", "compression_",}
                );
            case 3:
                return new StreamHeader();
            case 4:
                // Ordinal 4 returns StreamHeaderBuilder here, where the other messages return
                // GenericMessageBuilder.
                return new StreamHeaderBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER: the first read skips the lock
                // once a parser is set, and the read inside the lock keeps two threads from each
                // creating one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (StreamHeader.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParserImpl();
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                Failures.unreachable();
                return null;
        }
    }
}
