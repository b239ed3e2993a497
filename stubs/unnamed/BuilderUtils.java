/*
 * Stands for PrimitiveArrayBuilder.ensureCapacity's default-argument bridge: room for one more element.
 */
package unnamed;

public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static void ensureCapacity(ArrayAccumulator builder) {
        builder.ensureCapacity(builder.getPosition() + 1);
    }
}
