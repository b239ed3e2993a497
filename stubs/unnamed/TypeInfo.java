/*
 * Stands for Jackson's com.fasterxml.jackson.databind.JavaType as the any-setter reads it: its raw class.
 */
package unnamed;

public class TypeInfo {
    public Class<?> rawType;
}
