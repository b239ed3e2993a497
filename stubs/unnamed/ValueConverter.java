// Stands for protobuf-lite's Internal.ListAdapter.Converter (R8-renamed), as LiveKit's protocol
// messages use it: a stored number to its enum value.
package unnamed;

public interface ValueConverter {
    Object convert(Object value);
}
