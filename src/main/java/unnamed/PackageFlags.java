package unnamed;

import android.content.pm.PackageManager;

/**
 * The PackageInfoFlags that PermissionHelper passes on API 33 and up (outlined so older releases
 * never load the class).
 */
public final class PackageFlags {

    private PackageFlags() {
    }

    /** PackageManager.GET_PERMISSIONS (4096) as PackageInfoFlags. */
    public static PackageManager.PackageInfoFlags requestedPermissions() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }
}
