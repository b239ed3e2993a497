/*
 * Stands for kotlinx-serialization's json.internal.InternalJsonWriter, which the Composer writes
 * to: append writes text as it is, writeQuoted as a quoted JSON string.
 */
package unnamed;

public interface JsonTextWriter {

    void append(String text);

    void writeQuoted(String text);
}
