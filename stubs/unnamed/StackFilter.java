// Stands for the stack-tag settings of the LiveKit SDK's Timber-style logger (R8-renamed; LiveKit
// is not served): frames of these classes are skipped when the tag is taken from the calling
// class, and an anonymous-class suffix such as "$1" is cut from the tag.
package unnamed;

import java.util.Set;
import java.util.regex.Pattern;

public final class StackFilter {
    public static final Pattern anonymousSuffix = Pattern.compile("(\\$\\d+)+$");

    public final Set ignoredClasses;

    public StackFilter(Set ignoredClasses) {
        this.ignoredClasses = ignoredClasses;
    }
}
