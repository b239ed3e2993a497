/*
 * Stands for Jackson's com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition passed to a property; no
 * member is called.
 */
package unnamed;

public interface ConfigSettings {
}
