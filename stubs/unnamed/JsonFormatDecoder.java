/*
 * Stands for kotlinx-serialization-json's JsonDecoder (not served): a Decoder that reads JSON.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;

public interface JsonFormatDecoder extends Decoder {
}
