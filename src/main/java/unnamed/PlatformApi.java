/*
 * Static one-call wrappers around Android framework APIs: a TelephonyCallback cast, an option on a
 * NetworkRequest builder, a check for the fused location provider, and the creation of a
 * ContentInfo builder with its setters. Each takes the platform object and applies one call to it.
 */
package unnamed;

import android.content.ClipData;
import android.location.LocationManager;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyCallback;
import android.view.ContentInfo;

public abstract class PlatformApi {
    public static TelephonyCallback asTelephonyCallback(Object object) {
        // Throws ClassCastException if the object is not a TelephonyCallback.
        return (TelephonyCallback)object;
    }

    public static void includeOtherUidNetworks(NetworkRequest.Builder builder) {
        builder.setIncludeOtherUidNetworks(true);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int n) {
        return new ContentInfo.Builder(clipData, n);
    }

    public static boolean hasFusedProvider(LocationManager locationManager) {
        // Checks only for the provider named "fused".
        return locationManager.hasProvider("fused");
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int n) {
        builder.setFlags(n);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
