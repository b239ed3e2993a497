// Stands for protobuf-lite's Parser: what a generated message hands out to read its bytes.
package unnamed;

public interface MessageParser {
}
