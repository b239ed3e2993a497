/*
 * Wraps a platform WindowInsets and answers inset queries from it, caching the stable insets. The
 * consume methods return new InsetsState wrappers around the platform's consumed copies, while
 * getStableInsets reads consumedInsets, which setConsumedInsets may replace at any time.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class InsetsHolder extends InsetsImpl {
    public InsetValues consumedInsets;

    public InsetsHolder(InsetsState state, WindowInsets windowInsets) {
        super(state, windowInsets);
        this.consumedInsets = null;
    }

    @Override
    public InsetsState consumeStableInsets() {
        return InsetsState.wrap(this.platformInsets.consumeStableInsets(), null);
    }

    @Override
    public InsetsState consumeSystemWindowInsets() {
        return InsetsState.wrap(this.platformInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public final InsetValues getStableInsets() {
        // Built from the four stable inset edges on first call and reused afterwards; a value
        // given to setConsumedInsets is returned instead.
        if (this.consumedInsets == null) {
            WindowInsets windowInsets = this.platformInsets;
            this.consumedInsets = InsetValues.of(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.consumedInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public void setConsumedInsets(InsetValues insets) {
        this.consumedInsets = insets;
    }
}
