// Stands for protobuf-lite's RawMessageInfo: a message's default instance, its encoded field
// layout and the objects (field names, classes, map entries) the layout refers to.
package unnamed;

public final class ProtoSchemaInfo {
    public final ProtoMessageBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public ProtoSchemaInfo(ProtoMessageBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
