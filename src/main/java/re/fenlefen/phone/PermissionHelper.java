/*
 * Answers two permission questions for a context: whether every listed permission is currently
 * granted, and whether a permission is among those the app's package requests.
 */
package re.fenlefen.phone;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AccountStore;
import unnamed.ArrayUtils;
import unnamed.PackageFlags;

/**
 * Helper class for runtime permissions.
 */
public final class PermissionHelper {
    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    public static boolean hasAllPermissions(Context context, String[] perms) {
        for (String perm : perms) {
            if (AccountStore.checkPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String permission) {
        String[] permissions;
        try {
            PackageManager packageManager = context.getPackageManager();
            // From API 33 the package info is fetched with PackageFlags.requestedPermissions(),
            // below that with GET_PERMISSIONS; any exception counts as no permissions.
            PackageInfo packageInfo = Build.VERSION.SDK_INT >= 33 ? packageManager.getPackageInfo(context.getPackageName(), PackageFlags.requestedPermissions()) : packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            permissions = packageInfo != null ? packageInfo.requestedPermissions : null;
        } catch (Exception e) {
            permissions = null;
        }
        // This checks declaration, not grant: a null or empty requested list, including after a
        // lookup failure, gives false.
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        List list = ArrayUtils.asList(Arrays.copyOf(permissions, permissions.length));
        return new ArrayList(list).contains(permission);
    }
}
