/*
 * Exposes the groups of a RegexMatch's java.util.regex.Matcher as strings, sized by groupCount
 * plus one, so callers such as extractOrigin read a group by index.
 */
package unnamed;

import java.util.regex.Matcher;

/**
 * Read-only list view of a match's groups, where index 0 is the whole match (kotlin's
 * MatcherMatchResult.groupValues, on kotlin's AbstractList).
 */
public final class MatchGroupList extends kotlin.collections.AbstractList implements ReadOnlyList {

    public final RegexMatch matcher;

    public MatchGroupList(RegexMatch matcher) {
        super();
        this.matcher = matcher;
    }

    @Override
    public final int getSize() {
        return this.matcher.javaMatcher.groupCount() + 1;
    }

    @Override
    public final boolean contains(Object element) {
        // Only strings can be elements, so for other types contains, indexOf and lastIndexOf
        // answer false or -1 without scanning.
        if (element instanceof String) {
            return super.contains((String) element);
        } else {
            return false;
        }
    }

    @Override
    public final Object get(int index) {
        Matcher matcher = this.matcher.javaMatcher;
        // A group that took no part in the match is null in the Matcher and is returned as "", so
        // callers never see null. An index outside 0 to groupCount throws
        // IndexOutOfBoundsException from the Matcher.
        String groupCapture = matcher.group(index);
        String safeCapture = "";
        return (groupCapture != null ? groupCapture : safeCapture);
    }

    @Override
    public final int indexOf(Object element) {
        if (element instanceof String) {
            return super.indexOf((String) element);
        } else {
            return -1;
        }
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof String) {
            return super.lastIndexOf((String) element);
        } else {
            return -1;
        }
    }
}
