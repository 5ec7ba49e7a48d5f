/* Stand-in for SoulPermission (com.qw.soul.permission, not served here; its PermissionSupportFragment is in the project): keeps only the members the project calls. */
package com.qw.soul.permission.callbacks;

import com.qw.soul.permission.bean.Permission;

/** Receives the results of a runtime permission request. */
public interface RequestPermissionListener {
    void onPermissionResult(Permission[] permissions);
}
