// Stands for androidx core's ViewCompat.Api31Impl (R8-renamed): the API 31 calls of View.
package unnamed;

import android.view.ContentInfo;
import android.view.View;

public final class ViewApi31 {
    private ViewApi31() {}

    public static String[] getOnReceiveContentMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ReceivedContent performReceiveContent(View view, ReceivedContent content) {
        ContentInfo remaining = view.performReceiveContent(content.info);
        // What the view did not consume, wrapped again; null when it took everything.
        return remaining == null ? null : (remaining == content.info ? content : new ReceivedContent(remaining));
    }
}
