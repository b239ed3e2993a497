/*
 * Corner size that ignores the rectangle it is given and returns the float passed at construction.
 * Equality and the hash code depend only on that float, so two instances built with the same size
 * are equal.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {

  public final float size;

  public FixedCornerSize(float f) {
    this.size = f;
  }

  @Override
  public final float getCornerSize(RectF rectF) {
    return size;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FixedCornerSize)) {
      return false;
    }
    FixedCornerSize fixedCornerSize = (FixedCornerSize) o;
    return this.size == fixedCornerSize.size;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {Float.valueOf(size)});
  }
}
