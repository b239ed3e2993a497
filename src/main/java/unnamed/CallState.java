/*
 * Lists five call states; declaration order fixes their ordinal values.
 */
package unnamed;

public enum CallState {
    APPEL_ENTRANT,
    APPEL_EN_COURS,
    VISIO_EN_COURS,
    MANQUE,
    MESSAGE,
}
