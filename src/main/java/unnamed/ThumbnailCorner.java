package unnamed;

/**
 * The corner of the screen the native visio's thumbnail snaps to.
 */
public enum ThumbnailCorner {
    HAUT_GAUCHE,
    HAUT_DROIT,
    BAS_GAUCHE,
    BAS_DROIT,
}
