package unnamed;

/**
 * The status a call push announces by its type's suffix: "-entrant", "-manque", "-annule", for
 * encrypted account calls (appel-chiffre-*), visios (visio-*) and station rings (appel-*). The
 * lower-case name is what the logs show. PushNotifier.handleCallPush follows this order.
 */
public enum CallStatus {
    ENTRANT,
    MANQUE,
    ANNULE,
}
