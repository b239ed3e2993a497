// Stands for Firebase datatransport's Priority: how urgently a transport's events are sent.
package unnamed;

public enum PriorityLevel {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
