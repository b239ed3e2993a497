// Stands for kotlin.text.Charsets (R8-renamed): the charset Kotlin's String.toByteArray() and
// readers default to, taken from the served kotlin-stdlib.
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class TextCharsets {
    public static final Charset UTF_8 = Charsets.UTF_8;

    private TextCharsets() {}
}
