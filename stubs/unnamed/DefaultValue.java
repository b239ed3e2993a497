// Stands for the fresh default value a LiveKit property delegate starts with (R8-renamed); it
// holds nothing.
package unnamed;

public final class DefaultValue {
}
