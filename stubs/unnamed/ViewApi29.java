// Stands for androidx core's ViewCompat.Api29Impl (R8-renamed): the API 29 calls of View.
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public final class ViewApi29 {
    private ViewApi29() {}

    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        return view.getAccessibilityDelegate();
    }

    public static void saveAttributeDataForStyleable(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray values, int defStyleAttr, int defStyleRes) {
        view.saveAttributeDataForStyleable(context, styleable, attrs, values, defStyleAttr, defStyleRes);
    }
}
