// Stands for androidx core's BundleKt.bundleOf (R8-renamed): a Bundle of the given pairs.
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class BundleBuilders {
    private BundleBuilders() {}

    public static Bundle bundleOf(Pair<String, ?>[] pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair<String, ?> pair : pairs) {
            Object value = pair.getSecond();
            if (value == null) {
                bundle.putString(pair.getFirst(), null);
            } else if (value instanceof Bundle) {
                bundle.putBundle(pair.getFirst(), (Bundle) value);
            } else if (value instanceof String) {
                bundle.putString(pair.getFirst(), (String) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(pair.getFirst(), (Parcelable) value);
            } else if (value instanceof Serializable) {
                // Boxed primitives such as Integer end up here as Serializable, whereas androidx
                // bundleOf stores them with typed puts like putInt.
                bundle.putSerializable(pair.getFirst(), (Serializable) value);
            } else {
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + pair.getFirst() + '"');
            }
        }
        return bundle;
    }
}
