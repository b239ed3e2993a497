// Stands for androidx.activity's EdgeToEdgeApi28 (and EdgeToEdgeApi26 below it): the app draws the
// scrims itself, and from API 28 the content goes into short-edge cutouts.
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class SystemBarsSetupLegacy extends SystemBarsSetup {

    @Override
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        layOutBehindBars(window);
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.getScrim(navigationBarIsDark));
        setLightBars(window, view, !statusBarIsDark, !navigationBarIsDark);
    }

    @Override
    public void adjustCutoutMode(Window window) {
        // The cutout mode exists from API 28; androidx's API 26 variant leaves it alone.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
    }
}
