// Stands for androidx.activity.SystemBarStyle as built by SystemBarStyle.auto(lightScrim,
// darkScrim, detectDarkMode): the night mode is left undefined, so the scrim follows the theme.
package unnamed;

import android.graphics.Color;

public final class BarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final SharedLambdas detectDarkMode;

    public BarStyle(int lightScrim, int darkScrim, SharedLambdas detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    /** The scrim drawn by the app itself (API 28 and below). */
    public final int getScrim(boolean isDark) {
        return isDark ? this.darkScrim : this.lightScrim;
    }

    /**
     * The scrim on API 29 and up: an auto style leaves the bar transparent and lets the system
     * enforce contrast.
     */
    public final int getScrimWithEnforcedContrast(boolean isDark) {
        return Color.TRANSPARENT;
    }
}
