package unnamed;

/**
 * Looks up a Converter per class, with a separate presence check.
 */
public interface ConverterRegistry {
    Converter findConverter(Class<?> cls);

    boolean hasConverter(Class<?> cls);
}
