package unnamed;

/**
 * Why a Telecom call ends, in the order FenleFenConnection.end maps to a DisconnectCause:
 * LOCALE (hung up here) to LOCAL, DISTANTE (ended by the other side or the page) to REMOTE,
 * MANQUE (never answered) to MISSED, REFUSE (declined while ringing) to REJECTED, ANNULE to
 * CANCELED.
 */
public enum DisconnectReason {
    LOCALE,
    DISTANTE,
    MANQUE,
    REFUSE,
    ANNULE
}
