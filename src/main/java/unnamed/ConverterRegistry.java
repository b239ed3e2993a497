/*
 * Looks up Jackson Converters by class and reports whether one exists.
 */
package unnamed;

public interface ConverterRegistry {
    com.fasterxml.jackson.databind.util.Converter findConverter(Class<?> cls);

    boolean hasConverter(Class<?> cls);
}
