// Stands for Firebase datatransport's TransportContext: a backend and the priority of its events.
package unnamed;

public final class TransportTarget {
    public final String backendName;
    public final PriorityLevel priority;

    public TransportTarget(String backendName, PriorityLevel priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
