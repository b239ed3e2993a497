/*
 * Stands for the empty registry constant MapperConfigBase starts from.
 */
package unnamed;

public final class Registries {
    public static final MixInRegistry EMPTY_MIX_INS = new MixInRegistry() {
    };

    private Registries() {
    }
}
