package unnamed;

/**
 * The native visio's phases: starting, connected to the room, first remote image shown, ended.
 * Once PREMIERE_IMAGE or TERMINE is reached, the visio no longer falls back to the web page.
 */
public enum ConnectionPhase {
    DEMARRAGE,
    CONNECTE,
    PREMIERE_IMAGE,
    TERMINE,
}
