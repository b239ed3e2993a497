// Stands for protobuf-lite's GeneratedMessageLite.Builder: a builder started from a message's
// default instance.
package unnamed;

public abstract class ProtoBuilderBase {
    public final ProtoMessageBase defaultInstance;

    public ProtoBuilderBase(ProtoMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
