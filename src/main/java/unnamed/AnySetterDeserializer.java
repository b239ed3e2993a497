/*
 * Stores unknown properties into a Map held in a field of the target object, creating that map on
 * first use through an optional factory. The handler keeps the factory alongside the inherited
 * descriptor, member and type data, and copyWith rebuilds the handler with a new contextual result
 * while keeping the same factory.
 */
package unnamed;

import com.fasterxml.jackson.databind.util.ClassUtil;

import java.util.Map;

public final class AnySetterDeserializer extends AnyPropertyHandler {
    /**
     * May be null, in which case a missing map cannot be created and assignment fails with a
     * MappingFailure.
     */
    public final InstanceFactory _anySetterFactory;

    public AnySetterDeserializer(PropertyDescriptor propertyDescriptor, SerializationFeatures serializationFeatures, TypeInfo typeInfo, ValueProvider valueProvider, ContextualResult contextualResult, PrimitiveValueSupport primitiveValueSupport, InstanceFactory instanceFactory) {
        super(propertyDescriptor, serializationFeatures, typeInfo, valueProvider, contextualResult, primitiveValueSupport);
        this._anySetterFactory = instanceFactory;
    }

    @Override
    public final void assignAnyProperty(Object obj, Object obj2, Object obj3) throws MappingFailure {
        FieldAccessor accessor = (FieldAccessor) this.member;
        Map map = (Map) accessor.getValue(obj);
        // A null field means no property has been stored yet: the first call creates the map and
        // writes it back, and later calls reuse it.
        if (map == null) {
            InstanceFactory instanceFactory = this._anySetterFactory;
            if (instanceFactory == null) {
                String message = Outlined.concat("Cannot create an instance of ", ClassUtil.nameOf(this.typeInfo.rawType), " for use as \"any-setter\" '",
                        ((NameInfo) this.descriptor.name).simpleName, "'");
                throw new MappingFailure(null, message);
            }
            map = (Map) instanceFactory.create(null);
            accessor.setValue(obj, map);
        }
        map.put(obj2, obj3);
    }

    @Override
    public final AnyPropertyHandler copyWith(ContextualResult contextualResult) {
        PrimitiveValueSupport support = this.primitiveSupport;
        InstanceFactory instanceFactory = this._anySetterFactory;
        return new AnySetterDeserializer(this.descriptor, this.member, this.typeInfo, this.valueProvider, contextualResult, support, instanceFactory);
    }
}
