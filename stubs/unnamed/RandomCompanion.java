// Stands for kotlin.random.Random.Default, the companion object of kotlin's Random.
package unnamed;

public final class RandomCompanion {
}
