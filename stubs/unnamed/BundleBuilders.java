// Stands for androidx core's BundleKt.bundleOf (R8-renamed): a Bundle of the given pairs.
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public final class BundleBuilders {
    private BundleBuilders() {}

    public static Bundle bundleOf(KeyValuePair[] pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (KeyValuePair pair : pairs) {
            Object value = pair.value;
            if (value == null) {
                bundle.putString(pair.key, null);
            } else if (value instanceof Bundle) {
                bundle.putBundle(pair.key, (Bundle) value);
            } else if (value instanceof String) {
                bundle.putString(pair.key, (String) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(pair.key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(pair.key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + pair.key + '"');
            }
        }
        return bundle;
    }
}
