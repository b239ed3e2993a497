// Stands for androidx.activity's EdgeToEdgeApi30: as API 29, with the content drawn into every
// display cutout.
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public final class SystemBarsSetupApi30 extends SystemBarsSetupApi29 {

    @Override
    public void adjustCutoutMode(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        window.setAttributes(attributes);
    }
}
