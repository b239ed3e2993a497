package unnamed;

/**
 * What the system Telecom UI asked for a call, turned into an action for the page by
 * CallRingController.createCallAction. Ordinals 1 and 2 (hang up, decline) are always handled
 * alike there; 3 and 4 are hold and resume.
 */
public enum ActionKind {
    REPONDRE,
    RACCROCHER,
    REFUSER,
    ATTENTE,
    REPRENDRE
}
