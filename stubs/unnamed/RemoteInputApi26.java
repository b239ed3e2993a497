// Stands for androidx core's RemoteInput.Api26Impl (R8-renamed): the API 26 calls of RemoteInput.
package unnamed;

import android.app.RemoteInput;

public final class RemoteInputApi26 {
    private RemoteInputApi26() {}

    public static RemoteInput.Builder setAllowDataType(RemoteInput.Builder builder, String mimeType, boolean allow) {
        return builder.setAllowDataType(mimeType, allow);
    }
}
