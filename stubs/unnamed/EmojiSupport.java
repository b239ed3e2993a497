// Stands for androidx emoji2's EmojiCompat (R8-renamed; emoji2 is not served): with no emoji font
// here its load has failed (state 2), so text passes through unchanged.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EmojiSupport {
    private static final EmojiSupport INSTANCE = new EmojiSupport();

    public final List<TextViewInitCallback> callbacks = new ArrayList<>();

    public static EmojiSupport getInstance() {
        return INSTANCE;
    }

    public int getLoadState() {
        return 2;
    }

    public CharSequence process(CharSequence text, int start, int end) {
        return text;
    }

    public void registerCallback(TextViewInitCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
}
