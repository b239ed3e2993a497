// Stands for kotlin's PlatformImplementations (R8-renamed): the platform's default Random, handed
// on to kotlin.random.Random.Default.
package unnamed;

import kotlin.random.Random;

public final class RandomSource {
    public static final RandomCompanion COMPANION = new RandomCompanion();
    public static final RandomSource PLATFORM = new RandomSource();

    public Random getRandom() {
        return Random.Default;
    }
}
