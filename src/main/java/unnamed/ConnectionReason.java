package unnamed;

/**
 * Why the native visio stopped on its own, as CallJournal records it: the activity was destroyed,
 * or it went to the background with no call keeping it alive.
 */
public enum ConnectionReason {
    DESTRUCTION,
    ARRIERE_PLAN,
}
