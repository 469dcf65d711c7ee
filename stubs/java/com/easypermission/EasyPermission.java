// Stand-in for EasyPermission (com.easypermission), which is not served as a jar on Maven Central: asks Android's real permission state.
package com.easypermission;

import android.content.Context;
import android.content.pm.PackageManager;

public class EasyPermission {

    private EasyPermission() {
    }

    /** True when every permission given is granted to the app right now. */
    public static boolean isPermissionGrant(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
