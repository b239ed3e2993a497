/*
 * An abstract horizontal scroll view that also receives adapter item-selection callbacks and is
 * built with a null context.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class ScrollablePicker extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    protected ScrollablePicker() {
        super(null);
    }
}
