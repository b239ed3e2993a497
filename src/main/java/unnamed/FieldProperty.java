/*
 * Writes one deserialized property into an object through a reflected Field. deserializeAndSet and
 * deserializeSetAndReturn read the parser's current token, obtain a value from the value
 * deserializer or the null provider, and store it with Field.set. A null from JSON or from the
 * untyped deserializer is either skipped or replaced by the provider's value, depending on
 * skipNulls. rename and the with* methods return new copies that share the same annotatedField and
 * Field. fixAccess adjusts the field's accessibility through Jackson's ClassUtil so reflective
 * writes can reach it.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.util.ClassUtil;
import java.lang.reflect.Field;

public final class FieldProperty extends SettableProperty {
    public final AnnotatedField annotatedField;
    public final transient Field field;
    /**
     * Computed once per instance from the null provider; the copy constructors either recompute it
     * for a new provider or carry it over when the provider is unchanged.
     */
    public final boolean skipNulls;

    public FieldProperty(ConfigSettings config, TypeResolver typeResolver, PrimitiveValueSupport typeDeserializer, Annotations annotations, AnnotatedField annotatedField) {
        super(config, typeResolver, typeDeserializer, annotations);
        this.annotatedField = annotatedField;
        this.field = annotatedField.field;
        this.skipNulls = NullProviders.shouldSkipNulls(this.nullProvider);
    }

    @Override // unnamed.SettableProperty
    public final void set(Object instance, Object value) {
        try {
            this.field.set(instance, value);
        } catch (Exception e) {
            rethrowSetFailure(null, e, value);
            // throw null raises a NullPointerException if rethrowSetFailure ever returns, so no
            // path leaves the catch block normally.
            throw null;
        }
    }

    @Override // unnamed.SettableProperty
    public final Object setAndReturn(Object instance, Object value) {
        try {
            this.field.set(instance, value);
            // The same object passed in is returned, not a copy.
            return instance;
        } catch (Exception e) {
            rethrowSetFailure(null, e, value);
            throw null;
        }
    }

    @Override // unnamed.SettableProperty
    public final SettableProperty rename(PropertyName name) {
        return new FieldProperty(this, name);
    }

    @Override // unnamed.SettableProperty
    public final SettableProperty withNullProvider(AbsentValueSource provider) {
        return new FieldProperty(this, this.valueDeserializer, provider);
    }

    @Override // unnamed.SettableProperty
    public final SettableProperty withValueDeserializer(ValueDeserializer deserializer) {
        ValueDeserializer currentDeserializer = this.valueDeserializer;
        // Same deserializer instance: no copy is made and the provider stays as it is.
        if (currentDeserializer == deserializer) {
            return this;
        }
        AbsentValueSource currentProvider = this.nullProvider;
        // A null provider that was the old deserializer follows the new one
        AbsentValueSource provider = currentDeserializer == currentProvider ? deserializer : currentProvider;
        return new FieldProperty(this, deserializer, provider);
    }

    @Override // unnamed.SettableProperty, unnamed.BeanModel
    public final SerializationFeatures getMember() {
        return this.annotatedField;
    }

    @Override // unnamed.SettableProperty
    public final void deserializeAndSet(JsonParser parser, DeserializationContext typeRef, Object instance) {
        boolean isNull = parser.hasToken(JsonToken.VALUE_NULL);
        AbsentValueSource nullProvider = this.nullProvider;
        boolean skipNulls = this.skipNulls;
        Object nullValue;
        // An explicit JSON null never reaches the deserializer: it is dropped when skipNulls is
        // set, otherwise replaced by the provider's value.
        if (isNull) {
            if (skipNulls) {
                return;
            }
            nullValue = nullProvider.getNullValue(typeRef);
        } else {
            PrimitiveValueSupport typeDeserializer = this.typeDeserializer;
            ValueDeserializer valueDeserializer = this.valueDeserializer;
            // With a type deserializer the result is stored as returned, even if null; the skip
            // and provider checks run only on the untyped branch.
            if (typeDeserializer != null) {
                nullValue = valueDeserializer.deserializeWithType(parser, typeRef, typeDeserializer);
            } else {
                nullValue = valueDeserializer.deserialize(parser, typeRef);
                // A null result from the untyped deserializer is treated like an explicit JSON
                // null.
                if (nullValue == null) {
                    if (skipNulls) {
                        return;
                    }
                    nullValue = nullProvider.getNullValue(typeRef);
                }
            }
        }
        try {
            this.field.set(instance, nullValue);
        } catch (Exception e) {
            // Unlike set, the parser is handed to rethrowSetFailure here.
            rethrowSetFailure(parser, e, nullValue);
            throw null;
        }
    }

    @Override // unnamed.SettableProperty
    public final Object deserializeSetAndReturn(JsonParser parser, DeserializationContext typeRef, Object instance) {
        boolean isNull = parser.hasToken(JsonToken.VALUE_NULL);
        AbsentValueSource nullProvider = this.nullProvider;
        boolean skipNulls = this.skipNulls;
        Object nullValue;
        // Same flow as deserializeAndSet, but every exit, including a skipped null, returns
        // instance.
        if (isNull) {
            if (skipNulls) {
                return instance;
            }
            nullValue = nullProvider.getNullValue(typeRef);
        } else {
            PrimitiveValueSupport typeDeserializer = this.typeDeserializer;
            ValueDeserializer valueDeserializer = this.valueDeserializer;
            if (typeDeserializer != null) {
                nullValue = valueDeserializer.deserializeWithType(parser, typeRef, typeDeserializer);
            } else {
                nullValue = valueDeserializer.deserialize(parser, typeRef);
                if (nullValue == null) {
                    if (skipNulls) {
                        return instance;
                    }
                    nullValue = nullProvider.getNullValue(typeRef);
                }
            }
        }
        try {
            this.field.set(instance, nullValue);
            return instance;
        } catch (Exception e) {
            rethrowSetFailure(parser, e, nullValue);
            throw null;
        }
    }

    @Override // unnamed.SettableProperty
    public final void fixAccess(ConfigBase config) {
        // The mapper setting decides whether access is also forced on members that are already
        // public.
        boolean enabled = config.isEnabled(MapperSetting.OVERRIDE_PUBLIC_ACCESS_MODIFIERS);
        Field field = this.field;
        ClassUtil.checkAndFixAccess(field, enabled);
    }

    /**
     * skipNulls is recomputed because provider may differ from the one base used.
     */
    public FieldProperty(FieldProperty base, ValueDeserializer deserializer, AbsentValueSource provider) {
        super(base, deserializer, provider);
        this.annotatedField = base.annotatedField;
        this.field = base.field;
        this.skipNulls = NullProviders.shouldSkipNulls(provider);
    }

    /**
     * Only the name changes, so the base's provider and its skipNulls value carry over unchanged.
     */
    public FieldProperty(FieldProperty base, PropertyName name) {
        super(base, name);
        this.annotatedField = base.annotatedField;
        this.field = base.field;
        this.skipNulls = base.skipNulls;
    }
}
