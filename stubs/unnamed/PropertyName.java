/*
 * Stands for Jackson's com.fasterxml.jackson.databind.PropertyName as a property rename takes it; no member is called.
 */
package unnamed;

public interface PropertyName {
}
