package unnamed;

/**
 * State of a Telecom call session, in the order the ordinal switches expect: FenleFenConnection
 * maps 0 to ringing, 1 to dialing, 2 to active and 3 to held.
 */
public enum SessionState {
    SONNE,
    NUMEROTATION,
    ACTIF,
    ATTENTE
}
