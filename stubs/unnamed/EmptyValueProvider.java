/*
 * Stands for the Jackson type that PrimitiveValueSupport (TypeDeserializer) returns from its emptyValue accessor;
 * no member is called on it.
 */
package unnamed;

public interface EmptyValueProvider {
}
