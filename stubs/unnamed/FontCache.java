// Stands for androidx.core's ResourcesCompat.FontCallback (not served here): gets the font once
// it is loaded.
package unnamed;

import android.graphics.Typeface;

public interface FontCache {
    void store(Typeface typeface);
}
