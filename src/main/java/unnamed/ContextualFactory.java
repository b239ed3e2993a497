/*
 * Declares a single hook that builds a Jackson deserializer for a given context and bean property.
 */
package unnamed;

public interface ContextualFactory {
    com.fasterxml.jackson.databind.JsonDeserializer<?> createContextual(com.fasterxml.jackson.databind.DeserializationContext contextSource, com.fasterxml.jackson.databind.BeanProperty contextualKey);
}
