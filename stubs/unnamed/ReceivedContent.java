// Stands for androidx core's view.ContentInfoCompat (R8-renamed; androidx.core is not served):
// the platform ContentInfo wrapped.
package unnamed;

import android.view.ContentInfo;

public final class ReceivedContent {
    public final ContentInfo info;

    public ReceivedContent(ContentInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return String.valueOf(info);
    }
}
