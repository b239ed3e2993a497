// Stands for androidx.activity.result.ActivityResultRegistry.CallbackAndContract (not served):
// the callback registered for one key; the contract is not needed here.
package unnamed;

public final class ReserveEntry {
    public final ActivityResultCallback callback;

    public ReserveEntry(ActivityResultCallback callback) {
        this.callback = callback;
    }
}
