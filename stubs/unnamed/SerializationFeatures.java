/*
 * Stands for Jackson's com.fasterxml.jackson.databind.introspect.AnnotatedMember (the any-setter member).
 */
package unnamed;

public abstract class SerializationFeatures {
}
