/*
 * Defines a protobuf-lite style message with one int field, targetFps, as field number 1,
 * alongside a bitField0_ word. A default instance is created and registered when the class loads.
 * dynamicMethod then answers the runtime's requests by ordinal with that instance, a new instance,
 * a builder, schema info or the shared parser.
 */
package unnamed;

public final class TargetFpsMessage extends ProtoMessageBase {
    private static volatile MessageParser PARSER;
    public static final int TARGET_FPS_FIELD_NUMBER = 1;
    private static final TargetFpsMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int targetFps_;

    static {
        TargetFpsMessage targetFpsMessage = new TargetFpsMessage();
        DEFAULT_INSTANCE = targetFpsMessage;
        ProtoMessageBase.registerDefaultInstance(TargetFpsMessage.class, targetFpsMessage);
    }

    @Override
    // dispatch, Outlined.methodIndex, FieldLayout and MessageBuilder were other invented names of
    // dynamicMethod and the protobuf-lite helpers the other messages use.
    public final Object dynamicMethod(int method) {
        // Ordinal 0 returns byte 1 and ordinal 1 returns null; unknown ordinals are passed to
        // Failures.unsupported and yield null if that call returns.
        switch (GeneratedCodeSupport.methodOrdinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "targetFps_"});
            case 3:
                return new TargetFpsMessage();
            case 4:
                return new GenericMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = PARSER;
                // Double-checked locking on the class object, together with the volatile PARSER
                // field, ensures the parser is created at most once across threads.
                if (messageParser == null) {
                    synchronized (TargetFpsMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new MessageParserImpl();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                Failures.unsupported();
                return null;
        }
    }
}
