/*
 * Parcelable view state that saves one checked flag after the base view state. Both the Parcel
 * constructor and CREATOR restore it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state that also writes a checked flag.
 */
public final class CheckableSavedState extends View.BaseSavedState {

  public boolean checked;

  @Override
  public final void writeToParcel(final Parcel dest, final int flags) {
    super.writeToParcel(dest, flags);
    // The flag is written as one byte after the superclass state, and the Parcel constructor reads
    // it back in that same order.
    dest.writeByte((byte) (checked ? 1 : 0));
  }

  public CheckableSavedState(final Parcelable superState) {
    super(superState);
  }

  public CheckableSavedState(final Parcel source) {
    super(source);
    checked = source.readByte() != 0;
  }

  public static final Parcelable.Creator<CheckableSavedState> CREATOR = new SavedStateCreator(1);
}
