package unnamed;

/**
 * The state of a call in the page's call list (its "etat" field, matched on code). The ordinals
 * are those CallRingController.computeCallStateChange turns into a Telecom state: ringing,
 * dialling, active, held, and resumed after a hold, which is active again.
 */
public enum CallEvent {
    SONNE("sonne"),
    NUMEROTATION("numerotation"),
    ACTIF("actif"),
    ATTENTE("attente"),
    REPRISE("reprise");

    public final String code;

    CallEvent(String code) {
        this.code = code;
    }
}
