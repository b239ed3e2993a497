// Stands for the content a LiveKit DefaultWrapper is built around (R8-renamed); it holds nothing.
package unnamed;

public final class WrapperContent {
}
