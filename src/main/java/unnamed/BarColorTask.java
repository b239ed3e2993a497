package unnamed;

import android.view.View;
import android.view.Window;

import re.fenlefen.phone.MainActivity;

/**
 * Applies the page's bar tint on the UI thread: the status and navigation bars take the colour,
 * and light bars get dark icons.
 */
public final class BarColorTask implements Runnable {
    public final MainActivity activity;
    public final int color;
    public final boolean light;

    public BarColorTask(MainActivity activity, int color, boolean light) {
        this.activity = activity;
        this.color = color;
        this.light = light;
    }

    @Override
    public final void run() {
        Window window = this.activity.getWindow();
        window.setStatusBarColor(this.color);
        window.setNavigationBarColor(this.color);
        View decorView = window.getDecorView();
        SystemBarsSetup.setLightBars(window, decorView, this.light, this.light);
    }
}
