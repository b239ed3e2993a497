package unnamed;

import android.util.Size;

/**
 * The native visio's thumbnail sizes in dp (width, height), smallest first. A pinch moves between
 * them; the activity's sizeIndex picks one.
 */
public final class ThumbnailSizes {
    public static final Size[] sizes = {
            new Size(96, 128),
            new Size(120, 160),
            new Size(150, 200),
    };

    private ThumbnailSizes() {
    }
}
