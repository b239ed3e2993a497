/*
 * Builds one shared EncoderRegistry when the class loads, mapping each record class to its
 * serializer singleton. Each class is put in the linked map and removed from the polymorphic map,
 * so the polymorphic map stays empty. Copies of both maps are passed to the registry, together
 * with 26 and false as given.
 */
package unnamed;

import java.util.HashMap;

public abstract class SerializerRegistry {
    // The encoders of datatransport-cct, not unnamed.TypeRegistry (LiveKit's key provider).
    public static final EncoderRegistry registry;

    static {
        HashMap linked = new HashMap();
        HashMap polymorphic = new HashMap();
        // A class entered twice would keep only the serializer from its later put.
        linked.put(SerializerRegistry.class, RegistrySerializer.INSTANCE);
        polymorphic.remove(SerializerRegistry.class);
        linked.put(RequestRecord.class, RequestRecordSerializer.INSTANCE);
        polymorphic.remove(RequestRecord.class);
        linked.put(ClientRecord.class, ClientRecordSerializer.INSTANCE);
        polymorphic.remove(ClientRecord.class);
        linked.put(DeviceRecord.class, DeviceRecordSerializer.INSTANCE);
        polymorphic.remove(DeviceRecord.class);
        linked.put(EventRecord.class, EventRecordSerializer.INSTANCE);
        polymorphic.remove(EventRecord.class);
        linked.put(SourceWrapper.class, SourceWrapperSerializer.INSTANCE);
        polymorphic.remove(SourceWrapper.class);
        linked.put(NetworkRecord.class, NetworkRecordSerializer.INSTANCE);
        polymorphic.remove(NetworkRecord.class);
        registry = new EncoderRegistry(new HashMap(linked), new HashMap(polymorphic), 26, false);
    }
}
