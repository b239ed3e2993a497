// Stands for androidx.activity.result.ActivityResultRegistry (androidx.activity is not served):
// its request-code, callback and pending-result tables, and dispatchResult. With no contracts in
// this stand-in, the result handed on or kept is the returned Intent itself.
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResultRegistry {
    public final Map requestCodeToKey = new HashMap();
    public final Map keyToCallback = new HashMap();
    public final ArrayList launchedKeys = new ArrayList();
    public final Map parsedResults = new HashMap();
    public final Bundle pendingResults = new Bundle();

    /** Hands an activity result to the callback of its request code; false for an unknown code. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = (String) requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        ReserveEntry entry = (ReserveEntry) keyToCallback.get(key);
        if (entry != null && entry.callback != null && launchedKeys.contains(key)) {
            entry.callback.onResult(data);
            launchedKeys.remove(key);
        } else {
            parsedResults.remove(key);
            pendingResults.putParcelable(key, data);
        }
        return true;
    }
}
