// Stands for kotlin's Pair as androidx's bundleOf takes it (R8-renamed): a key and its value.
package unnamed;

public final class KeyValuePair {
    public final String key;
    public final Object value;

    public KeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
