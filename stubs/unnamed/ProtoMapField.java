// Stands for protobuf-lite's MapFieldLite: the map behind a map field; EMPTY is the shared empty
// one a message starts with.
package unnamed;

import java.util.LinkedHashMap;

public final class ProtoMapField extends LinkedHashMap {
    public static final ProtoMapField EMPTY = new ProtoMapField();

    public ProtoMapField() {
        super();
    }
}
