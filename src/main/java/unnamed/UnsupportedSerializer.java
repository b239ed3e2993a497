/*
 * Serializer that reports one child serializer and no type-parameter serializers, but throws
 * IllegalStateException("unsupported") from deserialize, serialize and getDescriptor. Only
 * childSerializers and typeParametersSerializers return without throwing, so the serializer can be
 * inspected for its child but cannot encode or decode anything.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UnsupportedSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public final KSerializer serializer;

    public UnsupportedSerializer(KSerializer serializer) { this.serializer = serializer; }
    /**
     * Each call builds a new one-element array around the wrapped serializer.
     */
    @Override public final KSerializer[] childSerializers() { return new KSerializer[]{serializer}; }
    @Override public final Object deserialize(Decoder decoder) { throw new IllegalStateException("unsupported"); }
    @Override public final SerialDescriptor getDescriptor() { throw new IllegalStateException("unsupported"); }
    @Override public final void serialize(Encoder encoder, Object value) { throw new IllegalStateException("unsupported"); }
    @Override public final KSerializer[] typeParametersSerializers() { return (KSerializer[]) kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY; }
}
