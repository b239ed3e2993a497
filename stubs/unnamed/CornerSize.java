// Stands for Material's shape.CornerSize (R8-renamed; Material is not served): a corner size
// computed from the bounds of the shape.
package unnamed;

import android.graphics.RectF;

public interface CornerSize {
    float getCornerSize(RectF bounds);
}
