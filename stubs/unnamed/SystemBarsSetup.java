// Stands for androidx.activity's EdgeToEdgeImpl (the set-up behind enableEdgeToEdge), with the
// WindowCompat.setDecorFitsSystemWindows and WindowInsetsControllerCompat appearance steps it uses.
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Subclasses set bar colours and cutout mode per API level. The static helpers lay content behind
 * the bars and set icon contrast: from API 30 through the window's insets controller, below that
 * through system-UI flags on the view.
 */
public abstract class SystemBarsSetup {

    public abstract void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark);

    public abstract void adjustCutoutMode(Window window);

    /** WindowCompat.setDecorFitsSystemWindows(window, false): the content goes under the bars. */
    static void layOutBehindBars(Window window) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        } else {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * WindowInsetsControllerCompat.isAppearanceLightStatusBars / isAppearanceLightNavigationBars:
     * a light bar gets dark icons.
     */
    public static void setLightBars(Window window, View view, boolean lightStatusBar, boolean lightNavigationBar) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(
                        lightStatusBar ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                controller.setSystemBarsAppearance(
                        lightNavigationBar ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            }
            return;
        }
        int flags = view.getSystemUiVisibility();
        flags = lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        flags = lightNavigationBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        view.setSystemUiVisibility(flags);
    }
}
