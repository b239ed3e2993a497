// Stands for LiveKit's generated DataStream.ByteHeader message (one case of Header's content).
package unnamed;

public final class ByteHeader {
}
