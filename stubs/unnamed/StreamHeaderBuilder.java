// Stands for the generated Builder of LiveKit's DataStream.Header message.
package unnamed;

public final class StreamHeaderBuilder extends ProtoBuilderBase {

    public StreamHeaderBuilder(ProtoMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
