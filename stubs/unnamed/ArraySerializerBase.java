/*
 * Stands for kotlinx.serialization.internal.PrimitiveArraySerializer as R8 kept it (its own member names, which
 * the served class's protected/internal ones do not match): the array descriptor built from the element
 * serializer's, and the hooks a primitive array serializer fills in.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public abstract class ArraySerializerBase {
    public final SerialDescriptor descriptor;

    public ArraySerializerBase(KSerializer elementSerializer) {
        this.descriptor = new kotlinx.serialization.internal.PrimitiveArrayDescriptor(elementSerializer.getDescriptor());
    }

    public abstract int sizeOf(Object array);

    public abstract void readElement(CompositeDecoder decoder, int index, Object builder);

    public abstract Object toBuilder(Object array);

    public abstract Object emptyCollection();

    public abstract void writeContent(CompositeEncoder encoder, Object array, int size);
}
