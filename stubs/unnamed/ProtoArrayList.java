// Stands for protobuf-lite's ProtobufArrayList; EMPTY is the shared empty list a repeated field
// starts with.
package unnamed;

import java.util.ArrayList;

public final class ProtoArrayList extends ArrayList implements LayerRequests {
    public static final LayerRequests EMPTY = new ProtoArrayList();

    public ProtoArrayList() {
        super();
    }
}
