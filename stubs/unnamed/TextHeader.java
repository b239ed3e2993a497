// Stands for LiveKit's generated DataStream.TextHeader message (one case of Header's content).
package unnamed;

public final class TextHeader {
}
