// Stands for androidx savedstate's SavedStateRegistry.SavedStateProvider (R8-renamed): gives the
// state to save under its key.
package unnamed;

import android.os.Bundle;

public interface StateProvider {
    Bundle saveState();
}
