// Stands for androidx core's ViewCompat.AccessibilityViewProperty (R8-merged by kind; kind 1:
// the tooltip text): from frameworkMinSdk on it calls the platform, below it keeps the value in
// the view's tag.
package unnamed;

import android.os.Build;
import android.view.View;

public final class ViewPropertySetter {
    public final int tagKey;
    public final Class type;
    public final int contentChangeTypes;
    public final int frameworkMinSdk;
    public final int kind;

    public ViewPropertySetter(int tagKey, Class type, int contentChangeTypes, int frameworkMinSdk, int kind) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeTypes = contentChangeTypes;
        this.frameworkMinSdk = frameworkMinSdk;
        this.kind = kind;
    }

    public void set(View view, Object value) {
        if (Build.VERSION.SDK_INT >= frameworkMinSdk && kind == 1) {
            view.setTooltipText((CharSequence) value);
            return;
        }
        view.setTag(tagKey, value);
    }
}
