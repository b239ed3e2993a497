/*
 * Stands for Jackson's com.fasterxml.jackson.databind.jsontype.TypeIdResolver as ValueAdapter returns it; no
 * member is called on it.
 */
package unnamed;

public interface ValueType {
}
