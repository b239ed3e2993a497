// Stands for androidx emoji2's EmojiInputFilter.InitCallbackImpl (R8-renamed): once emoji loading
// ends it lets the filter run again over the view's text.
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TextViewInitCallback {
    public final WeakReference<TextView> view;
    public final WeakReference<EmojiTextFilter> filter;

    public TextViewInitCallback(TextView view, EmojiTextFilter filter) {
        this.view = new WeakReference<>(view);
        this.filter = new WeakReference<>(filter);
    }
}
