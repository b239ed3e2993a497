// Stands for Firebase encoders' built data encoder (R8-renamed; Firebase is not served): the
// object encoders by class, the value encoders by class, the fallback kind and whether null
// values are skipped. Not unnamed.TypeRegistry, which is LiveKit's key provider.
package unnamed;

import java.util.Map;

public final class EncoderRegistry {
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final int fallbackKind;
    public final boolean ignoreNullValues;

    public EncoderRegistry(Map objectEncoders, Map valueEncoders, int fallbackKind, boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackKind = fallbackKind;
        this.ignoreNullValues = ignoreNullValues;
    }
}
