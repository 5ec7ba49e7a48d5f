/* Stand-in for SoulPermission (com.qw.soul.permission, not served here; its PermissionSupportFragment is in the project): keeps only the members the project calls. */
package com.qw.soul.permission.bean;

import android.content.pm.PackageManager;

/** One permission with its grant result and whether a rationale should be shown. */
public class Permission {
    private final String permissionName;
    private final int grantResult;
    private final boolean shouldRationale;

    public Permission(String permissionName, int grantResult, boolean shouldRationale) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
        this.shouldRationale = shouldRationale;
    }

    public String getPermission() { return permissionName; }

    public boolean isGranted() { return grantResult == PackageManager.PERMISSION_GRANTED; }

    public boolean shouldRationale() { return shouldRationale; }
}
