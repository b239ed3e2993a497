/*
 * Editable factory that wraps text in a TypedEditable of sEditableClass when that field is set,
 * and otherwise builds the platform's default Editable.
 */
package unnamed;

import android.text.Editable;

public final class CustomEditableFactory extends Editable.Factory {
    public static volatile CustomEditableFactory sInstance;
    public static Class sEditableClass;
    public static final Object LOCK = new Object();

    public CustomEditableFactory() {
    }

    @Override
    public final Editable newEditable(CharSequence sequence) {
        Class editableClass = sEditableClass;
        if (editableClass != null) {
            return new TypedEditable(editableClass, sequence);
        }
        return super.newEditable(sequence);
    }
}
