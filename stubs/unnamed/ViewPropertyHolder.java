// Stands for androidx core's ViewPropertyAnimatorCompat (R8-renamed): the per-view object
// ViewSupport keeps; it holds its view weakly.
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewPropertyHolder {
    public final WeakReference<View> view;

    public ViewPropertyHolder(View view) {
        this.view = new WeakReference<>(view);
    }
}
