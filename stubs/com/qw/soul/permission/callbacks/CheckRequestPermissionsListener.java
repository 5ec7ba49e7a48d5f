/* Stand-in for SoulPermission (com.qw.soul.permission, not served here; its PermissionSupportFragment is in the project): keeps only the members the project calls. */
package com.qw.soul.permission.callbacks;

import com.qw.soul.permission.bean.Permission;

/** Told whether all asked permissions are granted. */
public interface CheckRequestPermissionsListener {
    void onGranted(Permission[] allPermissions);

    void onDenied(Permission[] refusedPermissions);
}
