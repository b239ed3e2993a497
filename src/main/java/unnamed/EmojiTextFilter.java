/*
 * Input filter that runs edited text through EmojiSupport. At load state 1 it returns the
 * processed replacement. At states 0 and 3 it keeps the text as typed and registers one
 * TextViewInitCallback with EmojiSupport. Any other state passes the text through.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EmojiTextFilter implements InputFilter {
    /**
     * Created the first time it is needed and then reused, so repeated filter calls register the
     * same callback object.
     */
    public TextViewInitCallback watcher;
    public final TextView textView;

    public EmojiTextFilter(TextView textView) {
        this.textView = textView;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int destStart, int destEnd) {
        TextView textView = this.textView;
        // Layout previews get the text back unchanged.
        if (textView.isInEditMode()) {
            return charSequence;
        }
        int loadState = EmojiSupport.getInstance().getLoadState();
        if (loadState != 0) {
            if (loadState != 1) {
                if (loadState != 3) {
                    return charSequence;
                }
            } else {
                // Nothing is processed when the view's own text is being set into an empty buffer,
                // or when the source is null.
                if ((destEnd == 0 && destStart == 0 && spanned.length() == 0 && charSequence == textView.getText()) || charSequence == null) {
                    return charSequence;
                }
                // Only the start to end slice is processed; for example, start 2 and end 5
                // processes three characters.
                if (start != 0 || end != charSequence.length()) {
                    charSequence = charSequence.subSequence(start, end);
                }
                return EmojiSupport.getInstance().process(charSequence, 0, charSequence.length());
            }
        }
        EmojiSupport emojiSupport = EmojiSupport.getInstance();
        TextViewInitCallback callback = this.watcher;
        if (callback == null) {
            callback = new TextViewInitCallback(textView, this);
            this.watcher = callback;
        }
        emojiSupport.registerCallback(callback);
        return charSequence;
    }
}
