/*
 * Stands for Jackson's com.fasterxml.jackson.databind.KeyDeserializer of the any-setter; no member is called.
 */
package unnamed;

public interface ValueProvider {
}
