/*
 * Stands for Jackson's com.fasterxml.jackson.databind.deser.SettableAnyProperty: the property, its member,
 * type, key and value deserializers, and the hooks a concrete any-setter fills in.
 */
package unnamed;

public abstract class AnyPropertyHandler {
    public final PropertyDescriptor descriptor;
    public final SerializationFeatures member;
    public final TypeInfo typeInfo;
    public final ValueProvider valueProvider;
    public final ContextualResult valueDeserializer;
    public final PrimitiveValueSupport primitiveSupport;

    public AnyPropertyHandler(PropertyDescriptor descriptor, SerializationFeatures member, TypeInfo typeInfo, ValueProvider valueProvider, ContextualResult valueDeserializer, PrimitiveValueSupport primitiveSupport) {
        this.descriptor = descriptor;
        this.member = member;
        this.typeInfo = typeInfo;
        this.valueProvider = valueProvider;
        this.valueDeserializer = valueDeserializer;
        this.primitiveSupport = primitiveSupport;
    }

    public abstract void assignAnyProperty(Object instance, Object name, Object value) throws MappingFailure;

    public abstract AnyPropertyHandler copyWith(ContextualResult valueDeserializer);
}
