// Stands for kotlin.text.Charsets: DEFAULT is kotlin's Charsets.UTF_8, the default of readText/writeText.
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class CharsetDefaults {
    public static final Charset DEFAULT = Charsets.UTF_8;

    private CharsetDefaults() {
    }
}
