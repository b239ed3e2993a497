// Stands for Firebase datatransport's PriorityMapping: the number a Priority is stored as.
package unnamed;

public final class PriorityCodes {

    private PriorityCodes() {
    }

    public static int toValue(PriorityLevel priority) {
        return priority.ordinal();
    }
}
