// Stands for androidx core's RemoteInput.Api29Impl (R8-renamed): the API 29 calls of RemoteInput.
package unnamed;

import android.app.RemoteInput;

public final class RemoteInputApi29 {
    private RemoteInputApi29() {}

    public static RemoteInput.Builder setEditChoicesBeforeSending(RemoteInput.Builder builder, int edit) {
        return builder.setEditChoicesBeforeSending(edit);
    }
}
