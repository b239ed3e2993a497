package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

/**
 * Stores the insets in the activity as left, top, right, bottom. It then pads the top bar and
 * lifts the pill clear of the system bars.
 */
public final class SystemInsetsListener implements android.view.View.OnApplyWindowInsetsListener {
    public final ActiviteVisioNative activity;

    public SystemInsetsListener(ActiviteVisioNative activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        ActiviteVisioNative instance = this.activity;

        // From API 30 the display cutout is counted as well. Older releases read the system window
        // insets.
        if (Build.VERSION.SDK_INT >= 30) {
            Insets measured = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
            int left = measured.left;
            int top = measured.top;
            int right = measured.right;

            int bottom = measured.bottom;
            instance.insets = new int[]{left, top, right, bottom};
        } else {
            int[] rawArgb = new int[]{
                    insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
            };

            instance.insets = rawArgb;
        }
        View xml_slider = instance.haut;
        if (xml_slider == null) {
            CallRingController.throwUninitialized("haut");
            throw null;
        }
        int leftPadding = xml_slider.getPaddingLeft();
        int[] CollectionToArray = instance.insets;
        // Top padding is the top inset plus 12 dp, and the other paddings stay as they were. With
        // a 24 px inset at density 2, it is 48 px.
        int topPx = CollectionToArray[1] + (int) instance.dp(12);
        View density = instance.haut;
        if (density == null) {
            CallRingController.throwUninitialized("haut");
            throw null;
        } else {
            int right_padding = density.getPaddingRight();
            View density2 = instance.haut;
            if (density2 == null) {
                CallRingController.throwUninitialized("haut");
                throw null;
            } else {
                xml_slider.setPadding(leftPadding, topPx, right_padding, density2.getPaddingBottom());
                View bar = instance.pilule;
                if (bar == null) {
                    CallRingController.throwUninitialized("pilule");
                    throw null;
                } else {
                    ViewGroup.LayoutParams box = bar.getLayoutParams();
                    ((FrameLayout.LayoutParams)box).bottomMargin = (int) instance.dimen(R.dimen.visio_pill_bottom_margin) +  CollectionToArray[3];
                    View refresh = instance.pilule;
                    if (refresh == null) {
                        CallRingController.throwUninitialized("pilule");
                        throw null;
                    } else {
                        // Changing the layout params alone does not trigger a layout pass, so one
                        // is requested here.
                        refresh.requestLayout();
                        View mime = instance.racine;
                        if (mime == null) {
                            CallRingController.throwUninitialized("racine");
                            throw null;
                        } else {
                            // The follow-up work is posted so it runs after this layout pass. The
                            // insets are returned unconsumed.
                            mime.post(new ActivityRunnable(instance, 0));
                            return insets;
                        }
                    }
                }
            }
        }
    }
}
