package unnamed;

/** A source of “what value should we use in the absence of an entry?”. */
public interface AbsentValueSource {
  /**
   * Get the value to use in the absence of an entry. Defaults to the null value.
   */
  default Object getAbsentValue(com.fasterxml.jackson.databind.DeserializationContext position) {
    // Implementations that do not override this treat a missing entry exactly like a null entry.
    return getNullValue(position);
  }

  /**
   * Get the value to use in place of a null entry.
   */
  Object getNullValue(com.fasterxml.jackson.databind.DeserializationContext position);
}
