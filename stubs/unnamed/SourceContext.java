// Stands for the context a kotlinx-coroutines flow operator (R8-renamed) collects in.
package unnamed;

public interface SourceContext {
}
