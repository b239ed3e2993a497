/*
 * Stands for Jackson's com.fasterxml.jackson.databind.util.Annotations (the context annotations); no member is called.
 */
package unnamed;

public interface Annotations {
}
