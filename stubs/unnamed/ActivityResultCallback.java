// Stands for androidx.activity.result.ActivityResultCallback (androidx.activity is not served):
// told the result of an activity it launched.
package unnamed;

public interface ActivityResultCallback {
    void onResult(Object result);
}
