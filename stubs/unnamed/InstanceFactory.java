/*
 * Stands for the Jackson deserializer that creates the any-setter map (JsonDeserializer.getEmptyValue style).
 */
package unnamed;

public interface InstanceFactory {
    Object create(Object context);
}
