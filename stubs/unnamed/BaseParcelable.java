// Stands for Play services' AbstractSafeParcelable (R8-renamed; Play services are not served): a
// Parcelable written field by field with SafeParcelWriter headers.
package unnamed;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
