/*
 * Stands for kotlin-stdlib's kotlin.text.MatcherMatchResult (the MatchResult that Regex.find
 * returns), which R8 renamed; it is package-private in kotlin-stdlib, so this is a plain copy of
 * what its callers use: the Java matcher and the group values as a list (MatchGroupList).
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class RegexMatch {

    public final Matcher javaMatcher;
    public final CharSequence input;
    private List groupValues;

    public RegexMatch(Matcher matcher, CharSequence input) {
        this.javaMatcher = matcher;
        this.input = input;
    }

    /** The groups, index 0 being the whole match; a group that did not take part reads "". */
    public List getGroupValues() {
        if (groupValues == null) {
            groupValues = new MatchGroupList(this);
        }
        return groupValues;
    }
}
