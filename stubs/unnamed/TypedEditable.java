// Stands for androidx emoji2's SpannableBuilder (R8-renamed; emoji2 is not served): an editable
// that remembers the span class it watches.
package unnamed;

import android.text.SpannableStringBuilder;

public class TypedEditable extends SpannableStringBuilder {
    public final Class watcherClass;

    public TypedEditable(Class watcherClass, CharSequence text) {
        super(text);
        this.watcherClass = watcherClass;
    }
}
