/*
 * Stands for kotlinx-serialization-json's JsonEncoder (not served): an Encoder that writes JSON.
 */
package unnamed;

import kotlinx.serialization.encoding.Encoder;

public interface JsonFormatEncoder extends Encoder {
}
