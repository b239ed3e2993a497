// Stands for LiveKit's generated DataPacket message: what a data channel carries.
package unnamed;

public final class DataPacket {
}
