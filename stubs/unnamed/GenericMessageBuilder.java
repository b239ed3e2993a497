// Stands for the generated Builder of a LiveKit message that has no builder members of its own
// (R8 merged them into one class).
package unnamed;

public final class GenericMessageBuilder extends ProtoBuilderBase {

    public GenericMessageBuilder(ProtoMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
