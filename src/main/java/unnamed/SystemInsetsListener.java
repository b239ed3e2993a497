/*
 * Applies window insets to the activity. It stores the left, top, right and bottom inset pixels in
 * the activity's insets array, pads the top bar by the top inset plus 12 dp, and raises the pill
 * by a dimension resource plus the bottom inset. It then posts an ActivityRunnable on the root
 * view. On API 30 and up the insets cover system bars and the display cutout; earlier versions use
 * the system-window insets. The insets object is returned unchanged.
 */
package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

public final class SystemInsetsListener implements android.view.View.OnApplyWindowInsetsListener {
    public final ActiviteVisioNative activity;

    public SystemInsetsListener(ActiviteVisioNative activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        ActiviteVisioNative instance = this.activity;

        if (Build.VERSION.SDK_INT >= 30) {
            // The combined type mask yields the union of bar and cutout insets, so controls also
            // clear a cutout.
            Insets measured = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
            int left = measured.left;
            int top = measured.top;
            int right = measured.right;

            int bottom = measured.bottom;
            instance.insets = new int[]{left, top, right, bottom};
        } else {
            int[] systemInsets = new int[]{
                    insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
            };

            instance.insets = systemInsets;
        }
        View topBar = instance.haut;
        if (topBar == null) {
            // If throwUninitialized returns, the throw null still ends this path with a
            // NullPointerException.
            CallRingController.throwUninitialized("haut");
            throw null;
        }
        int leftPadding = topBar.getPaddingLeft();
        int[] insetsPx = instance.insets;
        // The top padding is set to the inset plus 12 dp, replacing the old value rather than
        // adding to it, so repeated inset passes do not pile up. Left, right and bottom padding
        // are kept as they were.
        int topPx = insetsPx[1] + (int) instance.dp(12);
        View topBarForRight = instance.haut;
        if (topBarForRight == null) {
            CallRingController.throwUninitialized("haut");
            throw null;
        } else {
            int rightPadding = topBarForRight.getPaddingRight();
            View topBarForBottom = instance.haut;
            if (topBarForBottom == null) {
                CallRingController.throwUninitialized("haut");
                throw null;
            } else {
                topBar.setPadding(leftPadding, topPx, rightPadding, topBarForBottom.getPaddingBottom());
                View pill = instance.pilule;
                if (pill == null) {
                    CallRingController.throwUninitialized("pilule");
                    throw null;
                } else {
                    ViewGroup.LayoutParams pillParams = pill.getLayoutParams();
                    ((FrameLayout.LayoutParams) pillParams).bottomMargin = (int) instance.dimen(R.dimen.visio_pill_bottom_margin) + insetsPx[3];
                    View pillForLayout = instance.pilule;
                    if (pillForLayout == null) {
                        CallRingController.throwUninitialized("pilule");
                        throw null;
                    } else {
                        // Changing a margin on the params object does not start a layout pass by
                        // itself, so requestLayout applies it.
                        pillForLayout.requestLayout();
                        View root = instance.racine;
                        if (root == null) {
                            CallRingController.throwUninitialized("racine");
                            throw null;
                        } else {
                            // Posting makes the follow-up run later on the root view's message
                            // queue, after this inset dispatch returns.
                            root.post(new ActivityRunnable(instance, 0));
                            return insets;
                        }
                    }
                }
            }
        }
    }
}
