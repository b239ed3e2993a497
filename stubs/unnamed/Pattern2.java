// Stands for kotlin.text.Regex (the members called: the pattern constructor and matches).
package unnamed;

import kotlin.text.Regex;

public final class Pattern2 {
    private final Regex regex;

    public Pattern2(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** kotlin Regex.matches(input): true when the whole input matches. */
    public final boolean matches(CharSequence input) {
        return this.regex.matches(input);
    }

    @Override
    public String toString() {
        return this.regex.toString();
    }
}
