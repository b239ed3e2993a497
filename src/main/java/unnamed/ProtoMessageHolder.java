package unnamed;

public final class ProtoMessageHolder extends ProtoBuilderBase {
    /**
     * Passes the message straight to ProtoBuilderBase and adds nothing.
     */
    public ProtoMessageHolder(ProtoMessageBase message) {
        super(message);
    }
}
