package unnamed;

public final class ProtoMessageWrapper extends ProtoBuilderBase {
    /**
     * Passes the message straight to ProtoBuilderBase and adds nothing.
     */
    public ProtoMessageWrapper(ProtoMessageBase message) {
        super(message);
    }
}
