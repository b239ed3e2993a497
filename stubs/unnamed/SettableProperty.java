/*
 * Stands for Jackson's com.fasterxml.jackson.databind.deser.SettableBeanProperty: the value and type
 * deserializers, the null provider, and the hooks a concrete property fills in.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

/**
 * Holds a property's shared fields and copies them in the with-style constructors; the first
 * constructor leaves name, value deserializer and null provider null.
 */
public abstract class SettableProperty {
    public final ConfigSettings config;
    public final TypeResolver type;
    public final PrimitiveValueSupport typeDeserializer;
    public final Annotations annotations;
    public final PropertyName name;
    public final ValueDeserializer valueDeserializer;
    public final AbsentValueSource nullProvider;

    public SettableProperty(ConfigSettings config, TypeResolver type, PrimitiveValueSupport typeDeserializer, Annotations annotations) {
        this.config = config;
        this.type = type;
        this.typeDeserializer = typeDeserializer;
        this.annotations = annotations;
        this.name = null;
        this.valueDeserializer = null;
        this.nullProvider = null;
    }

    public SettableProperty(SettableProperty base, ValueDeserializer valueDeserializer, AbsentValueSource nullProvider) {
        this.config = base.config;
        this.type = base.type;
        this.typeDeserializer = base.typeDeserializer;
        this.annotations = base.annotations;
        this.name = base.name;
        this.valueDeserializer = valueDeserializer;
        this.nullProvider = nullProvider;
    }

    public SettableProperty(SettableProperty base, PropertyName name) {
        this.config = base.config;
        this.type = base.type;
        this.typeDeserializer = base.typeDeserializer;
        this.annotations = base.annotations;
        this.name = name;
        this.valueDeserializer = base.valueDeserializer;
        this.nullProvider = base.nullProvider;
    }

    /** SettableBeanProperty._throwAsIOE: always throws, wrapping the failure with the value that was being set. */
    public void rethrowSetFailure(JsonParser parser, Exception e, Object value) {
        // Jackson throws a JsonMappingException naming the property here and rethrows an
        // IOException unchanged; this stub always throws IllegalArgumentException.
        throw new IllegalArgumentException("Problem deserializing property (value " + value + "): " + e.getMessage(), e);
    }

    public abstract void set(Object instance, Object value);

    public abstract Object setAndReturn(Object instance, Object value);

    public abstract SettableProperty rename(PropertyName name);

    public abstract SettableProperty withNullProvider(AbsentValueSource provider);

    public abstract SettableProperty withValueDeserializer(ValueDeserializer deserializer);

    public abstract SerializationFeatures getMember();

    public abstract void deserializeAndSet(JsonParser parser, DeserializationContext context, Object instance);

    public abstract Object deserializeSetAndReturn(JsonParser parser, DeserializationContext context, Object instance);

    public abstract void fixAccess(ConfigBase config);
}
