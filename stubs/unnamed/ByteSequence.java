/*
 * Stands for protobuf-lite's TextFormatEscaper.ByteSequence: bytes read by index.
 */
package unnamed;

public interface ByteSequence {

    int size();

    byte byteAt(int index);
}
