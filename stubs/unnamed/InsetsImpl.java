// Stands for androidx core's WindowInsetsCompat.Impl20 (R8-renamed): the implementation over the
// platform WindowInsets that InsetsHolder (Impl21) extends.
package unnamed;

import android.view.WindowInsets;

public abstract class InsetsImpl {
    public final InsetsState host;
    public final WindowInsets platformInsets;

    public InsetsImpl(InsetsState host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public InsetsState consumeStableInsets() {
        return host;
    }

    public InsetsState consumeSystemWindowInsets() {
        return host;
    }

    public InsetValues getStableInsets() {
        return InsetValues.NONE;
    }

    public boolean isConsumed() {
        return false;
    }

    public void setConsumedInsets(InsetValues insets) {
    }
}
