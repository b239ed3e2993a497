/*
 * kotlinx.serialization handler for IntArrayBox, whose ints are coded one element at a time
 * through inline element coders built from UIntSerializer's descriptor. sizeOf reports the array
 * length. toBuilder and emptyCollection supply starting points, readElement appends decoded values
 * to an IntArrayBuilder, and writeContent encodes a given count of values.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class IntArraySerializer extends ArraySerializerBase {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer(kotlinx.serialization.internal.UIntSerializer.INSTANCE);

    public IntArraySerializer(KSerializer ksSerializer) {
        super(ksSerializer);
    }

    @Override // unnamed.ArraySerializerBase
    public final int sizeOf(Object obj) {
        return ((IntArrayBox) obj).values.length;
    }

    @Override // unnamed.ArraySerializerBase
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        IntArrayBuilder intArrayBuilder = (IntArrayBuilder) obj;
        intArrayBuilder.getClass();
        int iDecodeInt = compositeDecoder.decodeInlineElement(this.descriptor, i).decodeInt();
        // ensureCapacity runs before the write so that values has room at index size, and size
        // then advances by one.
        BuilderUtils.ensureCapacity(intArrayBuilder);
        int[] iArr = intArrayBuilder.values;
        int i2 = intArrayBuilder.size;
        intArrayBuilder.size = i2 + 1;
        iArr[i2] = iDecodeInt;
    }

    @Override // unnamed.ArraySerializerBase
    public final Object toBuilder(Object obj) {
        int[] values = ((IntArrayBox) obj).values;
        IntArrayBuilder intArrayBuilder = new IntArrayBuilder();
        intArrayBuilder.values = values;
        intArrayBuilder.size = values.length;
        // The builder takes the box's array itself, with size set to its full length, and
        // reserve(10) is then called on it.
        intArrayBuilder.reserve(10);
        return intArrayBuilder;
    }

    @Override // unnamed.ArraySerializerBase
    public final Object emptyCollection() {
        return new IntArrayBox(new int[0]);
    }

    @Override // unnamed.ArraySerializerBase
    public final void writeContent(CompositeEncoder compositeEncoder, Object obj, int i) {
        int[] values = ((IntArrayBox) obj).values;
        compositeEncoder.getClass();
        // Writes only indices 0 to i-1, so i must not exceed values.length.
        for (int i2 = 0; i2 < i; i2++) {
            ((CompositeEncoder) compositeEncoder).encodeInlineElement(this.descriptor, i2).encodeInt(values[i2]);
        }
    }
}
