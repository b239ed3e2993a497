/*
 * Stands for kotlinx-serialization-json's Json (not served): its serializers module and the
 * configuration flag the write-mode choice reads.
 */
package unnamed;

import kotlinx.serialization.modules.SerializersModule;

public final class JsonOptions {

    public final SerializersModule module;
    public final Settings settings;

    public JsonOptions(SerializersModule module, Settings settings) {
        this.module = module;
        this.settings = settings;
    }

    /* JsonConfiguration. */
    public static final class Settings {

        public final boolean allowStructureMapKeys;

        public Settings(boolean allowStructureMapKeys) {
            this.allowStructureMapKeys = allowStructureMapKeys;
        }
    }
}
