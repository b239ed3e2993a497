/*
 * A protobuf-style message holding one repeated participants field. The default instance is built
 * and registered at class load. dynamicMethod answers runtime requests by ordinal, and its parser
 * is created lazily once and then shared across threads.
 */
package unnamed;

public final class ParticipantList extends ProtoMessageBase {
    private static volatile MessageParser PARSER;
    public static final int PARTICIPANTS_FIELD_NUMBER = 1;
    private static final ParticipantList DEFAULT_INSTANCE;
    /**
     * The field starts as the shared empty list, so an unset field reads as empty rather than
     * null.
     */
    private LayerRequests participants_ = ProtoArrayList.EMPTY;

    static {
        ParticipantList defaultInstance = new ParticipantList();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(ParticipantList.class, defaultInstance);
    }

    public static ParticipantList getDefaultInstance() {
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
                // ParticipantInfo.class, placed after the field name, gives the element type of
                // the repeated field.
                return new ProtoSchemaInfo(
                    DEFAULT_INSTANCE,
                    "",
                    new Object[]{"participants_", ParticipantInfo.class}
                );
            case 3:
                return new ParticipantList();
            case 4:
                return new GenericMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The same double-checked locking as the other messages: the volatile read avoids
                // the lock after the first creation, and the recheck inside the lock keeps the
                // parser to one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ParticipantList.class) {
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

    /**
     * Returns the stored list itself; this method makes no copy.
     */
    public final LayerRequests getParticipants() {
        return this.participants_;
    }
}
