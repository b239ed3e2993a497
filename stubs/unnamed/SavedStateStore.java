// Stands for androidx savedstate's SavedStateRegistryImpl (R8-renamed; not served here): the
// providers by key, the restored state and the flags that ServiceHolder (kind 0/1) reads.
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class SavedStateStore {
    public final Object lock = new Object();
    public final Map providers = new LinkedHashMap();
    public final SavedStateOwner lifecycle;
    public boolean attached;
    public boolean restored;
    public Bundle restoredState;
    public boolean allowSave = true;

    public SavedStateStore(SavedStateOwner lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void attach() {
        attached = true;
    }
}
