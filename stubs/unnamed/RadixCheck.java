// Stands for kotlin's CharsKt.checkRadix (the check behind String.toLong(radix)).
package unnamed;

import kotlin.text.CharsKt;

public final class RadixCheck {

    private RadixCheck() {
    }

    /** Returns the radix, or throws IllegalArgumentException when it is outside 2..36. */
    public static int check(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
