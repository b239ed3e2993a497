// Stands for protobuf-lite's GeneratedMessageLite: the base of every generated LiveKit message.
// The generated subclass answers the runtime's questions (schema, new instance, builder, parser)
// through dynamicMethod; the default instance of each class is registered once, here.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessageBase {
    private static final Map<Class<?>, ProtoMessageBase> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, ProtoMessageBase instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    public static ProtoMessageBase defaultInstanceOf(Class<?> type) {
        return DEFAULT_INSTANCES.get(type);
    }

    /** The generated switch over the runtime's method kinds (GeneratedMessageLite.dynamicMethod). */
    public abstract Object dynamicMethod(int method);
}
