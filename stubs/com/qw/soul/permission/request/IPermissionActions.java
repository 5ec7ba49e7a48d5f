/* Stand-in for SoulPermission (com.qw.soul.permission, not served here; its PermissionSupportFragment is in the project): keeps only the members the project calls. */
package com.qw.soul.permission.request;

import com.qw.soul.permission.callbacks.RequestPermissionListener;

/** What asks the system for runtime permissions. */
public interface IPermissionActions {
    void requestPermission(String[] permissions, RequestPermissionListener listener);
}
