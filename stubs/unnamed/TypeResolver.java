/*
 * Stands for a library type (Jackson type/description or a provider interface, depending on the caller) that the merged abstract base of CallRingController names in its signatures; no member is called on it here.
 */
package unnamed;

public interface TypeResolver {
}
